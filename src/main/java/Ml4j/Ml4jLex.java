/*
 * Scans lexical tokens directly from the parser's characters: identifiers, quoted strings, digit
 * runs and a second quoted-string form. Four instances are installed, one per nonterminal, and
 * parse dispatches on index. Each scan calls prs.Skip, sets prs.A from the first character,
 * accepts characters into a private buffer that doubles when full, and returns the text as trg0
 * (String) and trg1 (Chars). Identifiers found in the keyword table built in init are rejected.
 */
package Ml4j;

import Dp4.AccTab;
import Dp4.Chars;
import Dp4.NTprocedure;
import Dp4.NonTerm;
import Dp4.NonTermT;
import Dp4.Prs;
import Dp4.Translator;
import Dp4.trgts;
import java.util.Arrays;

// Lexical nonterminals: identifiers (excluding keywords), quoted strings, numbers and source strings.
public final class Ml4jLex extends NTprocedure {

    /**
     * Keyword table shared by all four instances; only parseId consults it.
     */
    public AccTab KWL;
    private Ml4jLex ntpId;
    private Ml4jLex ntpStr;
    private Ml4jLex ntpNum;
    private Ml4jLex ntpSrcstr;
    private Translator translatorRef;
    private NonTerm ntId;
    private NonTerm ntStr;
    private NonTerm ntNum;
    private NonTerm ntSrcstr;

    Ml4jLex(int i) {
        index = i;
    }

    /**
     * Scratch buffer owned by each instance; it is grown and never shrunk, and only the first i
     * characters of the current token are meaningful.
     */
    private char[] ac = new char[256];
    private final int index;

    private trgts parseId(NonTermT nt, Prs prs) {
        trgts result = new trgts();
        int i = 0;
        NonTermT savedNT = translatorRef.curNT;
        translatorRef.curNT = nt;
        prs.Skip();
        char C1 = prs.AC();
        // Identifiers start with a letter and continue with letters or digits, as judged by
        // Character's Unicode tests.
        prs.A = Character.isLetter(C1);
        if (prs.A) {
            prs.acc();
            ac[i++] = C1;
            while (Character.isLetterOrDigit(C1 = prs.AC())) {
                prs.acc();
                // Grows before the write: with 256 slots, the 257th character doubles the buffer
                // to 512.
                if (i == ac.length) ac = Arrays.copyOf(ac, 2 * i);
                ac[i++] = C1;
            }
        }
        if (prs.A) {
                result.trg0 = String.copyValueOf(ac, 0, i);
                // A keyword such as END fails the match while trg0 still holds its text; trg1
                // stays unset.
                if (KWL.Check(result.trg0)) {
                prs.A = false;
                translatorRef.curNT = savedNT;
                return result;
            } else result.trg1 = Chars.appStr(null,result.trg0);
        }
        translatorRef.curNT = savedNT;
        return result;
    }

    private trgts parseStr(NonTermT nt, Prs prs) {
        trgts result = new trgts();
        int i = 0;
        NonTermT savedNT = translatorRef.curNT;
        translatorRef.curNT = nt;
        prs.Skip();
        char C1 = prs.AC();
        prs.A = (C1 == '"') || (C1 == '\'');
        if (prs.A) {
            prs.acc();
            do {
                // Checks for two free slots because one pass can write two characters when a
                // double quote is escaped; at i=255 with 256 slots the buffer doubles.
                if (i + 2 > ac.length) ac = Arrays.copyOf(ac, 2 * ac.length);
                ac[i++] = prs.AC();
                prs.acc();
                // Reading a NUL character fails the match.
                if (ac[i - 1] == '\0') { prs.A = false; break; }
                // A doubled quote stands for one quote; a single one ends the string
                if (ac[i - 1] == C1) {
                    // Looks one character ahead. In the ending case C1 is restored to the quote
                    // and i-- drops the closing quote from the buffer, so 'it''s' yields it's.
                    C1 = prs.AC() == C1 ? C1 : '\0';
                    if (C1 != '\0') prs.acc(); else { C1 = ac[i - 1]; i--; break; }
                }
                // Every double quote in the content is written as a backslash plus a quote; "say
                // ""hi""" yields say \"hi\".
                if (ac[i - 1] == '"') { ac[i - 1] = '\\'; ac[i++] = '"'; }
            } while ((C1 != '\0'));
        }
        if (prs.A) {
            result.trg0 = String.copyValueOf(ac, 0, i);
            result.trg1 = Chars.appStr(null,result.trg0);
        }
        translatorRef.curNT = savedNT;
        return result;
    }

    private trgts parseNum(NonTermT nt, Prs prs) {
        trgts result = new trgts();
        int i = 0;
        NonTermT savedNT = translatorRef.curNT;
        translatorRef.curNT = nt;
        prs.Skip();
        char C1 = prs.AC();
        // Accepts a run of decimal digits only, with no sign, point or exponent.
        prs.A = Character.isDigit(C1);
        if (prs.A) {
            prs.acc();
            ac[i++] = C1;
            while (Character.isDigit(C1 = prs.AC())) {
                prs.acc();
                if (i == ac.length) ac = Arrays.copyOf(ac, 2 * i);
                ac[i++] = C1;
            }
        }
        if (prs.A) {
            result.trg0 = String.copyValueOf(ac, 0, i);
            result.trg1 = Chars.appStr(null,result.trg0);
        }
        translatorRef.curNT = savedNT;
        return result;
    }

    /**
     * Scans exactly as parseStr does; the two differ only in the nonterminal they are installed
     * as.
     */
    private trgts parseSrcstr(NonTermT nt, Prs prs) {
        int i = 0;
        trgts result = new trgts();
        NonTermT savedNT = translatorRef.curNT;
        translatorRef.curNT = nt;
        prs.Skip();
        char C1 = prs.AC();
        prs.A = (C1 == '"') || (C1 == '\'');
        if (prs.A) {
            prs.acc();
            do {
                if (i + 2 > ac.length) ac = Arrays.copyOf(ac, 2 * ac.length);
                ac[i++] = prs.AC();
                prs.acc();
                if (ac[i - 1] == '\0') { prs.A = false; break; }
                // A doubled quote stands for one quote; a single one ends the string
                if (ac[i - 1] == C1) {
                    C1 = prs.AC() == C1 ? C1 : '\0';
                    if (C1 != '\0') prs.acc(); else { C1 = ac[i - 1]; i--; break; }
                }
                if (ac[i - 1] == '"') { ac[i - 1] = '\\'; ac[i++] = '"'; }
            } while ((C1 != '\0'));
        }
        if (prs.A) {
            result.trg0 = String.copyValueOf(ac, 0, i);
            result.trg1 = Chars.appStr(null,result.trg0);
        }
        translatorRef.curNT = savedNT;
        return result;
    }

    public void init(Translator translator) {
        translator.modNT("id","Ml4jLex");
        translator.modNT("str","Ml4jLex");
        translator.modNT("num","Ml4jLex");
        translator.modNT("srcstr","Ml4jLex");
        Ml4jLex[] ntps = new Ml4jLex[4];
        for (int i = 0; i < ntps.length; i++) {
            ntps[i] = new Ml4jLex(i);
        }
        translator.installNT("id", ntps[0]);
        translator.installNT("str", ntps[1]);
        translator.installNT("num", ntps[2]);
        translator.installNT("srcstr", ntps[3]);
        // Keywords that are not accepted as identifiers
        AccTab KWL = AccTab.Init();
        KWL.addString("INIT");
        KWL.addString("END");
        for (int i = 0; i < ntps.length; i++) {
            ntps[i].translatorRef = translator;
            ntps[i].ntId = translator.registNT("id");
            ntps[i].ntStr = translator.registNT("str");
            ntps[i].ntNum = translator.registNT("num");
            ntps[i].ntSrcstr = translator.registNT("srcstr");
            ntps[i].ntpId = ntps[0];
            ntps[i].ntpStr = ntps[1];
            ntps[i].ntpNum = ntps[2];
            ntps[i].ntpSrcstr = ntps[3];
            ntps[i].KWL = KWL;
        }
    }

    /**
     * Indexes 0..3 follow the installNT order in init; the public constructor's -1 returns an
     * empty result.
     */
    public trgts parse(NonTermT nt, Prs prs) {
        switch (index) {
            case  0: return parseId  (nt, prs);
            case  1: return parseStr  (nt, prs);
            case  2: return parseNum  (nt, prs);
            case  3: return parseSrcstr  (nt, prs);
            default: return new trgts();
        }
    }

    public Ml4jLex() {
        index = -1;
    }
}
