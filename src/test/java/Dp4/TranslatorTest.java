/*
 * Tests how a Translator finds the code for a nonterminal: loading a module on the first parse,
 * errors for missing modules or nonterminals, pushed and mapped nonterminals, and property values
 * kept per translator.
 */
package Dp4;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TranslatorTest {

    @Test
    void aModuleIsLoadedFromItsPackageOnTheFirstParse() {
        Translator t = new Translator();
        t.modNT("srcstr", "Ml4jLex");
        // Before the first parse the nonterminal still points at Dp4.initNT; the parse then loads
        // Ml4jLex from the Ml4j package.
        assertEquals("Dp4.initNT", t.registNT("srcstr").getCurrentName());
        assertEquals("it's", Runs.parse(t, "srcstr", "'it''s'").trg0);
        assertEquals("Ml4j.Ml4jLex", t.registNT("srcstr").getCurrentName());
        assertEquals("Ml4j.Ml4jLex", t.registNT("id").getCurrentName(), "the module installs its other nonterminals too");
        assertNull(Runs.parse(t, "id", "END"), "a keyword of Ml4jLex");
    }

    @Test
    void anUnknownModuleOrOneWithoutTheNonterminalIsReported() {
        Translator t = new Translator();
        String out = Runs.console(() -> assertNull(Runs.parse(t, "NoSuchModule", "x")));
        assertTrue(out.contains("NoSuchModule") && out.contains("error 12"), out);
        out = Runs.console(() -> assertNull(Runs.parse(t, "List", "x")));
        // A class that exists but is not a nonterminal module gives the same error 12 as a missing
        // one.
        assertTrue(out.contains("error 12"), "Dp4.List is no module: " + out);
        t.modNT("zz", "Ml4jLex");
        out = Runs.console(() -> assertNull(Runs.parse(t, "zz", "x")));
        // The module exists but has no zz, which is error 13, and the message names both.
        assertTrue(out.contains("Ml4jLex.zz") && out.contains("error 13"), out);
    }

    @Test
    void aPushedNonterminalIsParsedByAnotherUntilPopped() {
        Translator t = new Translator();
        new num().init(t);
        new Prs(t, new Source(""));
        Tools.PushNT("item", "num");
        assertEquals("42", Runs.parse(t, "item", "42").trg0);
        // While pushed, item is parsed by num and its eqname says so; PopNT returns it to its own
        // name, for which no module exists.
        assertEquals("num", t.registNT("item").eqname);
        Tools.PopNT("item");
        assertEquals("item", t.registNT("item").eqname);
        String out = Runs.console(() -> assertNull(Runs.parse(t, "item", "42")));
        assertTrue(out.contains("error 12"), out);
    }

    @Test
    void aMappedNonterminalIsLoadedAgainFromItsNewModule() {
        Translator t = new Translator();
        new idForApplet().init(t);
        new Prs(t, new Source(""));
        // idForApplet stops at the underscore; after setMap the same NonTerm is loaded from
        // identX, which reads on.
        assertEquals("a", Runs.parse(t, "id", "a_b").trg0);
        Mapper.setMap("id", "identX");
        assertEquals("a_b", Runs.parse(t, "id", "a_b").trg0);
        assertEquals("identX", t.registNT("id").impname);
    }

    @Test
    void valuesBelongToEachTranslatorAndKeysToAll() {
        // Keys come from a registry shared by all translators, where a name gives back its key,
        // while each translator holds its own values.
        int key = Translator.getPropertyKey("TranslatorTest.key");
        assertEquals(key, Translator.getPropertyKey("TranslatorTest.key"));
        assertNotEquals(key, Translator.getPropertyKey("TranslatorTest.other"));
        Translator a = new Translator(), b = new Translator();
        a.setValueFor(key, "a");
        assertEquals("a", a.getValueFor(key));
        assertNull(b.getValueFor(key));
    }
}
