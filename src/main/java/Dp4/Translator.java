package Dp4;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A translator: the nonterminals known by name, their modules and procedures,
 * and values that belong to this translator.
 */
public class Translator {

    /** The translator that class terminals and applications use by default. */

    public static final Translator defaultTranslator = new Translator();

    /** The translator that is running. */

    static Translator current = defaultTranslator;

    /** Property keys, global to all translators. */

    private static final Vector keys = new Vector();

    /** Procedure of a nonterminal not yet loaded. */

    static final NTprocedure placeholder = new initNT();

    /** The nonterminal being parsed. */

    public NonTermT curNT = null;

    /** Applied to each nonterminal registered from now on, if set. */

    enumProcT regProc = null;

    private final Hashtable nts = new Hashtable();

    private final Vector order = new Vector();

    private final Hashtable values = new Hashtable();

    private final Glob glob = Glob.getNewGroup();

    /** Returns the translator that is running. */

    public static Translator getCurrentTranslator() {
        return current;
    }

    /** Returns the key of a property; the same name gives the same key. */

    public static synchronized int getPropertyKey(String name) {
        // Keys are indices into a list that only grows, so a key stays valid in every translator.
        if (!keys.contains(name)) keys.addElement(name);
        return keys.indexOf(name);
    }

    public Object getValueFor(int key) {
        // A key never set gives null.
        return values.get(Integer.valueOf(key));
    }

    public void setValueFor(int key, Object value) {
        values.put(Integer.valueOf(key), value);
    }

    public Glob getGlob() {
        return glob;
    }

    /** Returns the nonterminal of this name; a new one is loaded on its first parse. */

    public NonTerm registNT(String name) {
        NonTerm nt = (NonTerm) nts.get(name);
        if (nt == null) {
            nt = new NonTerm(name);
            // The placeholder stands in until the module is loaded on the first parse.
            nt.P = placeholder;
            nts.put(name, nt);
            order.addElement(nt);
            // Runs once per nonterminal, at its creation, so a monitor set through regProc sees
            // every new one.
            if (regProc != null) regProc.process(this, nt);
        }
        return nt;
    }

    /** Makes p the procedure of the nonterminal. */

    public void installNT(String name, NTprocedure p) {
        NonTerm nt = registNT(name);
        // Under a monitor the new procedure goes behind it, so tracing continues.
        if (nt.mon) nt.monP = p;
        else nt.P = p;
    }

    /** Sets the module the nonterminal is loaded from. */

    public void modNT(String name, String module) {
        registNT(name).impname = module;
    }

    /** Loads a module and lets it install its nonterminals; returns 0 or an error number. */

    public int loadModule(String module) {
        Class c = ModLoader.find(module);
        // A class that is no NTprocedure is reported as a missing module.
        if (c == null || !NTprocedure.class.isAssignableFrom(c)) {
            OP.WrStr(module + "  ");
            OP.ERROR(12);
            return 12;
        }
        // init runs with this translator as the current one, so Mapper and Tools calls in it act
        // on this translator. finally restores the running one, also after a failure.
        Translator running = current;
        current = this;
        try {
            ((NTprocedure) c.getDeclaredConstructor().newInstance()).init(this);
        }
        catch (Exception ex) {
            OP.WrStr(module + " " + ex + "  ");
            OP.ERROR(12);
            return 12;
        }
        finally {
            current = running;
        }
        return 0;
    }

    /** Applies p to each nonterminal in the order they were registered. */

    public void enumerateNT(enumProcT p) {
        // Iterates over a copy, since p may register nonterminals while it runs; those are not
        // visited.
        Vector all = (Vector) order.clone();
        for (int i = 0; i < all.size(); i++)
            p.process(this, (NonTermT) all.elementAt(i));
    }
}
