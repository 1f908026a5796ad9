package Dp4;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Runs javac as a child process, with run() as the waiting thread. Since proc and exitCode are
 * fields, an instance serves one compile at a time.
 */
public class ExternalHostCompiler implements HostCompiler, Runnable
 {
 private Process proc;
 private volatile int exitCode;
 

 public ExternalHostCompiler()
  { }


// -----------------------------
// ----    HostCompiler    -----
// -----------------------------
 /**
  ***********************************************************************
  * Get compiler identification info.
  * 
  * @return  String, containing compiler name and version or description 
  */
 public String getCompilerName()
   { return ">javac"; }
 /**
  ***********************************************************************
  * Compile specified files. Result compiler output messages.
  * 
  * @param files,  String vector of compiling file names 
  * @return  String, containing compiler output
  */
 public String compile(String[] files)
    {
	final StringBuffer sb = new StringBuffer(128);
    // Example: files {"A.java","B.java"} become {"javac","A.java","B.java"}.
    String[] cmdarray = new String[files.length+1];
    System.arraycopy(files,0, cmdarray,1, files.length);
    cmdarray[0] = "javac";
    // Integer.MAX_VALUE marks "no exit code yet". If exec fails it stays, and the result ends in
    // "error(s)".
    exitCode=Integer.MAX_VALUE;
    
    try
     {
	  proc=Runtime.getRuntime().exec(cmdarray);
      final Reader errorStream=new InputStreamReader(proc.getErrorStream());
      final InputStream outStream=proc.getInputStream();
      // Closing the child's standard input means javac never waits for input.
      proc.getOutputStream().close();

      // Support synchronous waiting compilation operation
      Thread thread=new Thread(this); thread.start();
      char[] bb=new char[128];
      int l;
      while ((l=errorStream.read(bb))!=-1) sb.append(bb, 0, l);
      // The join makes the waiter's exitCode visible before it is tested below.
      thread.join();
      errorStream.close(); outStream.close();
      }
      catch(Exception e)
       { OP.WrStr("Exception :"+e); }
      
      if(exitCode==0)
        sb.append("done\n");
      else
        sb.append("error(s)\n");
      
      return sb.toString();
    }
 
// -----------------------------
// ----        Thread      -----
// -----------------------------

/** Waiting for external process's exit code */
public void run()
  {
    for (;;) 
    { // retried when the wait is interrupted
    try {
         exitCode=proc.waitFor(); 
         proc=null; 
         } 
        catch(InterruptedException ie) 
         { } 
    if(exitCode!=Integer.MAX_VALUE) 
        break; 
    }
  }
 
} /* END class */
