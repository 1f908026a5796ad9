package Dp4;

import java.util.Stack;

/**
 * A global variable that keeps a stack of earlier values, one entry per ident and typeDesc. A
 * group is a list headed by a node with empty ident and typeDesc.
 */
public class Glob {
    
    /** Table of the global values. */
    
    private final static Glob defaultGlobTable = getNewGroup();
    
    /**	Kind: object array 0, integer array 1, boolean array 2, float array 3, object 4. */
    
    private int kind = 0;
    
    /**	Identifier. */
    
    private String ident;
    
    /**	Type description. */
    
    private String typeDesc;
    
    /**	Object array.	*/
    
    private Object[] objs;
    
    /**	Object.	*/
    
    private Object obj;
    
    /**	Integer array. */
    
    private int[] ints;
    
    /**	Float array.	*/
    
    private float[] floats;
    
    /**	Boolean array.	*/
    
    private boolean[] bools;
    
    /**	Stack of the earlier values.	*/
    
    private Stack stack = new Stack();
    
    /**	Next entry of the table.	*/
    
    private Glob next = null;

    /** Creates a new group of globals.*/
    
    public static Glob
    getNewGroup() {
        Glob result = new Glob();
        result.ident = "";
        result.typeDesc = "";
        return result;
    }
    
    /**	Marks a new global variable.*/
    
    public static Glob
    Mark(String ident, String typeDesc) {
        // Uses the single process-wide default group.
        return mark(defaultGlobTable, ident, typeDesc);
    }
    
    /**	Marks a new global variable.*/
    
    public static Glob
    mark(
            Glob table,
            String ident,
            String typeDesc) {
        /*	Look if the variable is known in list. */
        
        for (Glob current = table; current != null; current = current.next) {
            // The head is checked too, so marking ("", "") returns the head itself.
            if (current.ident.equals(ident) &&
                    current.typeDesc.equals(typeDesc))
                return current;
        }
        
        Glob found = new Glob();
        found.ident = ident;
        found.typeDesc = typeDesc;
        // New entries go right after the head, not at the end.
        found.next = table.next;
        table.next = found;
        return found;
    }
    
    /**	This procedure returns the old value.	*/
    
    public static Object[]
    getOld(Glob variable) {
        // A slot never set through New is null. The error is reported and null is still returned.
        Object[] result = variable.objs;
        if (result == null) {
            OP.WrStr(" \""+variable.ident+"\" - ");
           OP.ERROR(1012);
            }
        return result;
    }
    
    /**	This procedure returns the old value.	*/
    
    public static Object getOldo(Glob variable) {
        Object result = variable.obj;
        if (result == null) {
           OP.WrStr(" \""+variable.ident+"\" - ");
           OP.ERROR(1012);
            }
        return result;
    }
    
    /**	This procedure returns the old value.	*/
    
    public static int[] getOldi(Glob variable) {
        int[] result = variable.ints;
        if (result == null) {
            OP.WrStr(" \""+variable.ident+"\" - ");
          OP.ERROR(1012);
	}
        return result;
    }
    
    /**	This procedure returns the old value.	*/
    
    public static float[] getOldf(Glob variable) {
        float[] result = variable.floats;
        if (result == null) {
           OP.WrStr(" \""+variable.ident+"\" - ");
          OP.ERROR(1012);
        }
        return result;
    }
    
    /**	This procedure returns the old value.	*/
    
    public static boolean[] getOldb(Glob variable) {
        boolean[] result = variable.bools;
        if (result == null) {
           OP.WrStr(" \""+variable.ident+"\" - ");
          OP.ERROR(1012);
	}
        return result;
    }
    
    /**	This procedure returns the old value.	*/
    
    public static Object[] Old(Glob variable) {
        return getOld(variable);
    }
    
    /**	This procedure returns the old value.	*/
    
    public static Object
    Oldo(Glob variable) {
        return getOldo(variable);
    }
    
    /**	This procedure returns the old value.	*/
    
    public static int[] Oldi(Glob variable) {
        return getOldi(variable);
    }
    
    /**	This procedure returns the old value.	*/
    
    public static float[] Oldf(Glob variable) {
        return getOldf(variable);
    }
    
    /**	This procedure returns the old value.	*/
    
    public static boolean[]
    Oldb(Glob variable) {
        return getOldb(variable);
    }
    
    /**	Creates a new global variable.	*/
    
    public static void New(Object[] neo, Glob variable) {
        // The previous value is pushed even when null, so the matching free restores it exactly.
        // kind records only the latest New.
        variable.kind = 0;
        variable.stack.push(variable.objs);
        variable.objs = neo;
    }
    
    /**	Creates a new global variable.	*/
    
    public static void New(Object neo, Glob variable) {
        variable.kind = 4;
        variable.stack.push(variable.obj);
        variable.obj = neo;
    }
    
    /**	Creates a new global variable.	*/
    
    public static void New(float[] neo, Glob variable) {
        variable.kind = 3;
        variable.stack.push(variable.floats);
        variable.floats = neo;
    }
    
    /**	Creates a new global variable.	*/
    
    public static void New(boolean[] neo, Glob variable) {
        variable.kind = 2;
        variable.stack.push(variable.bools);
        variable.bools = neo;
    }
    
    /**	Creates a new global variable.	*/
    
    public static void New(int[] neo, Glob variable) {
        variable.kind = 1;
        variable.stack.push(variable.ints);
        variable.ints = neo;
    }
    
    /**	Creates a new global variable.	*/
    
    public void
    createNew(Object neo, Glob variable) {
        // Acts on variable, not on this.
        variable.kind = 4;
        variable.stack.push(variable.obj);
        variable.obj = neo;
    }
    
    /**	Top level procedure free.	*/
    
    public static void Free(Glob variable) {
        free(variable);
    }
    
    /**	Remove a global variable.*/
    
    public static void
    free(Glob variable) {
        // Pops into the slot named by the latest kind, so New and Free must pair up in LIFO order
        // with the same type. After New(int[]) and then New(Object), both frees pop into obj. Free
        // with an empty stack throws EmptyStackException.
        switch (variable.kind) {
            case	1:
                variable.ints = (int[])variable.stack.pop();
                break;
            case	2:
                variable.bools = (boolean[])variable.stack.pop();
                break;
            
	case	3:
                variable.floats = (float[])variable.stack.pop();
                break;
            
	case	4:
                variable.obj = variable.stack.pop();
                break;
            default:
                variable.objs = (Object[])variable.stack.pop();
                break;
            
	}
    }
    
    /**	Removes all globals in the passed list.*/
    
    public static void ClrGlobals() {
        clrGlobals(defaultGlobTable);
    }
    
    /**	Removes all globals in the passed list.*/
    
    public static void clrGlobals(Glob groupTable) {
        for (Glob current = groupTable; current != null;
                                          current = current.next) {
           // For a variable used with one type, this leaves that slot null again, as before its
           // first New.
           while (!current.stack.empty())
               free(current);
        }
    }
}
