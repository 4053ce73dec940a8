/*
 * Receives the running structure count after each structure is read and again after it is written.
 */
package com.welvitix.DatabaseBuilder;

public  interface SDFProcessorListener{
	
	 public  void structureRead( int structureCount);

	 public  void structureWritten( int structureCount);


}
