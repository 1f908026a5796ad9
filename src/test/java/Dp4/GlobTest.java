/*
 * Tests the shared-state helpers of Dp4: named globals whose values stack and unstack, growing
 * Flex and Flx arrays, and ordered name lists.
 */
package Dp4;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GlobTest {

    @Test
    void globalsNestAndAnUnallocatedOneReportsError1012() {
        Glob g = Glob.Mark("GlobTest.n", "I");
        // Mark returns one handle per name and type pair; the same name with another type is a
        // different global.
        assertSame(g, Glob.Mark("GlobTest.n", "I"));
        assertNotSame(g, Glob.Mark("GlobTest.n", "Y"));
        int[] outer = {1};
        int[] inner = {2};
        Glob.New(outer, g);
        Glob.New(inner, g);
        // The inner value hides the outer one until free pops it.
        assertSame(inner, Glob.Oldi(g));
        Glob.free(g);
        assertSame(outer, Glob.getOldi(g));
        Glob.free(g);
        // After the last free nothing is allocated, so the read yields null and prints error 1012
        // with the global's name.
        String out = Runs.console(() -> assertNull(Glob.getOldi(g)));
        assertTrue(out.contains("\"GlobTest.n\"") && out.contains("error 1012"), out);

        Glob s = Glob.Mark("GlobTest.s", "Y");
        Glob.New(new String[] {"a"}, s);
        Glob.New(new String[] {"b"}, s);
        Glob.free(s);
        assertEquals("a", ((String[]) Glob.Old(s))[0]);
        Glob.free(s);
        Glob f = Glob.Mark("GlobTest.f", "XI");
        Flx x = new Flx(null);
        Glob.New(x, f);
        assertSame(x, Glob.Oldo(f));
        Glob.free(f);
        out = Runs.console(() -> assertNull(Glob.Oldo(f)));
        assertTrue(out.contains("error 1012"), out);
    }

    @Test
    void flexesGrowAndFlxElementsAreCopiesOfTheirPattern() {
        Flex f = new Flex();
        f.at(5).val = "five";
        assertNull(f.at(2).val);
        assertEquals("five", f.at(5).getValue());
        Flex t = new Flex();
        t.at(2, 3).val = "x";
        assertEquals("x", t.at(2, 3).val);
        assertNull(t.at(0, 0).val);

        Object[] pattern = {new int[] {0}, "s"};
        Flx x = new Flx(pattern);
        Object[] one = (Object[]) x.at(1).val;
        Object[] two = (Object[]) x.at(2).val;
        ((int[]) one[0])[0] = 7;
        assertEquals(0, ((int[]) two[0])[0]);
        assertEquals(0, ((int[]) pattern[0])[0]);
        assertEquals("s", two[1]);
    }

    @Test
    void listsKeepNamesInOrder() {
        List_List l = List.New();
        List.Extend(l, "b");
        List.Extend(l, "a");
        // Extend always appends, while Unite adds only a missing name, giving b, a, c: three
        // items.
        List.Unite(l, "b");
        List.Unite(l, "c");
        assertEquals(3, List.len(l));
        assertEquals(1, List.Idx(l, "b"));
        assertEquals(0, List.Idx(l, "z"));
        assertEquals("c", Chars.MkSym(List.Item(l, 3)));
        assertNull(List.Item(l, 4));
        List.Extend(l, "b");
        assertEquals(4, List.Idx(l, "b"), "the last one counts");
        List.Sort(l, 1, 3);
        assertEquals("abc", Chars.MkSym(List.Item(l, 1)) + Chars.MkSym(List.Item(l, 2)) + Chars.MkSym(List.Item(l, 3)));
        List.Exchng(l, 1, 3);
        // Trace: after the second Extend the list is b a c b; Sort over 1 to 3 gives a b c b, and
        // Exchng of 1 and 3 gives c b a b, so a is at 3.
        assertEquals(3, List.Idx(l, "a"));
        // Cut leaves only the first item, c, so a is gone.
        List.Cut(l, 1);
        assertEquals(1, List.len(l));
        assertEquals(0, List.Idx(l, "a"));
    }
}
