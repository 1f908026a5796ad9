/*
 * Parses a run of configuration statements with the Prs backtracking parser and applies them to
 * translator-wide settings. Each loop pass tries LOCAL with pairs "a <- b", MAP with pairs "a =
 * b", CAP = YES or NO, and PACKAGE = str, reading every operand through the "str" nonterminal, and
 * the first statement that fails ends the loop. LOCAL and MAP pairs are buffered as tagged rows in
 * CellTab and handed to Tools.PushNT or Mapper.setMap only after the loop, if prs.A then holds,
 * while PACKAGE is applied at once. init must run before parse, because it sets translator and
 * strNT.
 */
package Dp4;

public final class Dp4RdConfg extends NTprocedure {
    private Dp4RdConfg self;
    private Translator translator;
    private NonTerm selfNT;
      private NonTerm strNT;
          private final int index;

      Dp4RdConfg(int index) {
      this.index=index;
      }


     /**
      * Template for one buffered row: slot 0 holds the tag (1 for LOCAL, 2 for MAP), and slots 1
      * and 2 hold the left and right strings; Flx copies it for each new row.
      */
     static Object[] y_2411() {
    Object[] _aux=new Object[3];
    return _aux;
    }

 private trgts parseDp4RdConfg(NonTermT NT, Prs prs) {
    trgts r=new trgts();
    int ix;
    trgts t1;
    trgts n=null;
    int _i;
        { /* local variables of parseDp4RdConfg */
    int cix=0;
    int cxx=0;
    /* local variables declaration ready */
    Flx CellTab = new Flx(y_2411());
    int _top_1;

    NonTermT oldNT;
     t1=null;
     // curNT points at this nonterminal while its statements parse and is restored just before the
     // return.
     oldNT=translator.curNT;
     translator.curNT=NT;

     _top_1=0;
     _i=0;
     while(true) {
      prs.SetB();
        {
           prs.SetB();
             prs.CS("LOCAL");
             if (prs.A) {
                  // Rejects a keyword that runs on into a letter or digit, so "LOCALX" is not read
                  // as LOCAL; CAP and PACKAGE are matched without this check.
                  prs.A = !Character.isLetterOrDigit(prs.AC());
                  if (prs.A) {
                         ix=0;
              while (true) {       /* loop statement */
                ix=ix+1;
                 // Each pair gets its own mark, so a half-read pair is undone and the list ends
                 // after the last complete pair.
                 prs.SetB();
                 n = strNT.P.parse(strNT, prs);
                 if (prs.A) {
                  prs.CS("<-");
                 if (prs.A) {
                 t1 = strNT.P.parse(strNT, prs);
                 if (prs.A) {
                         // Rows are numbered from 1 and _top_1 holds the last one; Flx.at creates
                         // and fills the row on first access.
                         _i=_top_1=_i+1;
                         ((Object[])CellTab.at(_i).val)[0]=new Integer(1);
                         ((Object[])CellTab.at(_i).val)[1]=new String(n.trg0);
                         ((Object[])CellTab.at(_i).val)[2]=new String(t1.trg0);

                 }
                 }
                 }
                 if (!prs.A) {
                 prs.BckTr();
                         cix=ix-1;
                  prs.DelB();
                  break;
                    }
                       prs.DelB();
               }
                  }
               }
             if (!prs.A) {
               prs.BckTr();
               prs.CS("MAP");
               if (prs.A) {
                  prs.A = !Character.isLetterOrDigit(prs.AC());
                  if (prs.A) {
                         ix=0;
              while (true) {       /* loop statement */
                ix=ix+1;
                 prs.SetB();
                 n = strNT.P.parse(strNT, prs);
                 if (prs.A) {
                  prs.CS("=");
                 if (prs.A) {
                 t1 = strNT.P.parse(strNT, prs);
                 if (prs.A) {
                         _i=_top_1=_i+1;
                         ((Object[])CellTab.at(_i).val)[0]=new Integer(2);
                         ((Object[])CellTab.at(_i).val)[1]=new String(n.trg0);
                         ((Object[])CellTab.at(_i).val)[2]=new String(t1.trg0);

                 }
                 }
                 }
                 if (!prs.A) {
                 prs.BckTr();
                         cix=ix-1;
                  prs.DelB();
                  break;
                    }
                       prs.DelB();
               }
                  }
               }
             }
             if (!prs.A) {
               prs.BckTr();
               prs.CS("CAP");
               if (prs.A) {
                  prs.CS("=");
                 if (prs.A) {
                   // YES stores 2 and NO stores 1 in cxx; anything else fails the CAP statement.
                   prs.SetB();
               prs.CS("YES");
               if (prs.A) {
                 cxx=2;
               }
                 if (!prs.A) {
                    prs.BckTr();
               prs.CS("NO");
               if (prs.A) {
                 cxx=1;
               }
                 }
                 if (!prs.A) {
                    prs.BckTr();
                prs.A=false;
                 }
                     prs.DelB();
                 }
               }
             }
             if (!prs.A) {
               prs.BckTr();
               prs.CS("PACKAGE");
               if (prs.A) {
                  prs.CS("=");
                 if (prs.A) {
                 n = strNT.P.parse(strNT, prs);
                 if (prs.A) {
                         // Takes effect while parsing, whatever the outcome of the prs.A check
                         // after the loop.
                         ModLoader.addPackage(n.trg0);
                 }
                 }
               }
             }
             if (!prs.A) {
               prs.BckTr();
                prs.A=false;
             }
          prs.DelB();
            if (!prs.A) break;
            prs.DelB();
        }
     }

      // Backtracks to the mark set before the statement that failed.
      prs.BckTr();
      prs.DelB();
      if(prs.A) {
           // Applies the buffered rows in input order: "LOCAL a <- b" followed by "MAP c = d"
           // gives row 1 (1, a, b) and row 2 (2, c, d), so PushNT("a","b") runs before
           // setMap("c","d"). Any other tag sets prs.A false and reports error 14.
           for(cix=1;_top_1>=cix;cix++) {
               switch(((Integer)((Object[])CellTab.at(cix).val)[0]).intValue()) {
               case 1:
                  Tools.PushNT(((String)((Object[])CellTab.at(cix).val)[1]).intern(), ((String)((Object[])CellTab.at(cix).val)[2]).intern());

                  break;
               case 2:
                  Mapper.setMap(((String)((Object[])CellTab.at(cix).val)[1]).intern(), ((String)((Object[])CellTab.at(cix).val)[2]).intern());

                  break;
               default:
                  prs.A=false;
                  prs.I.LogPos();
                  OP.ERROR(14);
               }
         }
        if(prs.A) {

          // The last CAP statement wins; cxx is 0 when there was none and 2 for YES, and both give
          // setCap(true).
          Tools.setCap(! (cxx==1));
 }
      }
      translator.curNT=oldNT;
      return r;
   }
  }

  /**	Initialize the nonterminal in the translator's scope */

    public void init(Translator t)
    {
    int _i;
        Dp4RdConfg nt;
        Dp4RdConfg[] ntps = new Dp4RdConfg[1];

     // Builds the single instance, installs it as "Dp4RdConfg", then wires each instance to the
     // translator and registers the nonterminals it refers to.
     for(_i=0; _i<ntps.length; ++_i) {
    nt = new Dp4RdConfg(_i);
        ntps[_i] = nt;
    }
    t.installNT("Dp4RdConfg", ntps[0]);
        for(_i=0; _i<ntps.length; ++_i) {
          nt=ntps[_i];
          nt.translator=t;
          nt.selfNT=t.registNT("Dp4RdConfg");
          nt.strNT=t.registNT("str");
          nt.self=ntps[0];
      }
    }

    /**	Start the nonterminal				*/

    public trgts parse(NonTermT N, Prs P) {
        return parseDp4RdConfg(N, P);
    }


/*	Constructor without index */

    public Dp4RdConfg() {
    // Index -1 marks an instance built without an index; init builds its instance with index 0.
    this.index=-1;
    }

   }
