package Dp4;

/**
 * Compiler back-end. compile returns only text, so success or failure must be shown within that
 * text.
 */
public interface HostCompiler
 {

// ------------------------------
// ----  Control operations  ----
// ------------------------------

 /**
  ***********************************************************************
  * Get compiler identification info.
  * 
  * @return  String, containing compiler name and version or description 
  */ 
 String getCompilerName();

 /**
  ***********************************************************************
  * Compile specified files. Result compiler output messages.
  * 
  * @param files,  String vector of compiling file names 
  * @return  String, containing compiler output
  */ 
 String compile(String files[]);

} /* END interface HostCompiler */
