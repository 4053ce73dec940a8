/*
 * Copies a set of structures into one SD output file, counting each one and telling listeners
 * after it is read and after it is written. start opens the output and takes one of two inputs. It
 * is either a single SD file, split into records at $$$$ lines, or each file in a folder, read
 * through an installed molecule reader and turned into SD text through a temporary molfile. Each
 * record passes through the protected byte-buffer processStructure hook, which returns it
 * unchanged here and which a subclass can override, for example to append fields with
 * writeProperty.
 */
package com.welvitix.DatabaseBuilder;

import com.commonplatform.dataio.InstalledFormats;
import com.commonplatform.dataio.MDLReader;
import com.commonplatform.dataio.MDLWriter;
import com.commonplatform.dataio.MoleculeReader;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.util.FileSystemUtility;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public  class SDFProcessor {
 private static Logger m_log=LogManager.getLogger(SDFProcessor.class);
 
 /*
  * This class calculates properties for each structure in an SD file
  */
 
 
 protected File m_inputFile=null;
 /**
  * Each constructor sets only one of m_inputFile and m_inputFolder and leaves the other null.
  */
 protected File m_inputFolder=null;
 protected File m_outputFile;

 /**
  * Listeners are called in the order they were added, on the thread that runs start.
  */
 protected Vector< SDFProcessorListener> m_Listener=new Vector<SDFProcessorListener> (); 
 
    /**
     * Running record count shared by both input paths; start does not reset it, so a second run
     * continues the numbering.
     */
    protected int m_Count=0;

	protected MDLReader m_MDLReader=new MDLReader();
	
	protected MDLWriter m_MDLWriter=new MDLWriter();

	public SDFProcessor( String inputFile, String outputFile ){
			m_inputFile=new File( inputFile);
			m_outputFile=new File( outputFile);
			     
	}
	public SDFProcessor( File folder, String outputFile ){
			m_inputFolder=folder;
			m_outputFile=new File( outputFile);
			     
	}

	public File getOutputFile() {
		return m_outputFile;
	}
	
	public  void addListener ( SDFProcessorListener listener) {
		m_Listener.add( listener );
	 }
	 
	 public  void removeListener ( SDFProcessorListener listener) {
		 m_Listener.remove(listener );
	 }
	 
	 public Vector< SDFProcessorListener> getListeners(){
		 return m_Listener;
	 }
	 
	 /**
	  * Called with the count just incremented, before the record is processed; structureWritten
	  * follows with the same count once the record is in the output.
	  */
	 protected void fireStructureRead(int count){
			Iterator<SDFProcessorListener> iterator = getListeners().iterator();
			while (iterator.hasNext()) {
				SDFProcessorListener listener = iterator.next();
					listener.structureRead( count);	
			}

		}
	 
	 protected void fireStructureWritten(int count){
			Iterator<SDFProcessorListener> iterator = getListeners().iterator();
			while (iterator.hasNext()) {
				SDFProcessorListener listener = iterator.next();
					listener.structureWritten( count);	
			}

		}
	 
	/**
	 * The output file is created or truncated before the inputs are checked, so if neither input
	 * exists the result is an empty file. The file input is used when it exists, the folder only
	 * otherwise, and the try block closes the output even when processing throws.
	 */
	public void start() throws IOException{
		
		
		try (FileOutputStream sdfOutputStream= new FileOutputStream(m_outputFile)) {
			if (m_inputFile!=null && m_inputFile.exists()){
			    processInputFile(  sdfOutputStream );
			}
			else if (m_inputFolder!=null && m_inputFolder.exists()){
					processInputFolder( sdfOutputStream );
			}
		}
		
	}
	protected void processInputFile(FileOutputStream sdfOutputStream ) throws IOException{
		BufferedInputStream sdfInputStream = new BufferedInputStream(new FileInputStream(m_inputFile));
		BufferedReader sdfBufferedReader;
		// Decodes with the platform default charset, the same one getBytes uses when the lines are
		// written back.
		sdfBufferedReader = new BufferedReader(new InputStreamReader(sdfInputStream), 10000);
		
		
		
	    // Holds the lines of the current record; it starts at 50000 bytes and grows as needed.
	    ByteArrayOutputStream currentStructure=new ByteArrayOutputStream(50000);
	    
	    try {
			while( sdfBufferedReader.ready() ){
				// readLine strips the line terminator, so each line is written back with a single
				// \n and CRLF input comes out as LF.
				String line=sdfBufferedReader.readLine( );
				
				
				if (line.startsWith("$$$$")){
					m_Count++;
					fireStructureRead( m_Count);
					// The hook may return a different buffer; that returned buffer is the one
					// written, reset and reused for the next record.
					currentStructure=processStructure( currentStructure);
				    
				    sdfOutputStream.write(currentStructure.toByteArray());
				    
				    String outline=line+"\n";
				    
				    sdfOutputStream.write(outline.getBytes());
				    fireStructureWritten( m_Count );
				    
					  
				   
				    // Reset empties the buffer but keeps its capacity for the next record.
				    currentStructure.reset();
					
				}
				else{
					String outline=line+ "\n";
					currentStructure.write(outline.getBytes());
				}
			}
			
		} finally {
			// A read or write error reaches the caller, so a partial output is not taken as
			// complete.
			sdfBufferedReader.close();
		}
		
	    
	}
	
	protected void processInputFolder( FileOutputStream sdfOutputStream) throws IOException{
		  
		 if (m_inputFolder!=null)   {   
			if (m_inputFolder.exists()){
			   
					 // Each entry is processed in the order listFiles returns, which is not
					 // sorted.
					 File[] files= m_inputFolder.listFiles();
					 
					for (int i=0;i< files.length;i++){
						File aFile = files[i];
						// The reader is picked from the file's path by the installed formats.
						MoleculeReader reader= InstalledFormats.getMoleculeReader(aFile.getPath() );
						ChemicalSample sample = reader.read(aFile.getPath(), null );
						m_Count++;
						fireStructureRead( m_Count );
						// The inner call turns the sample into SD text, and the outer call is the
						// same byte-buffer hook that file records pass through.
						ByteArrayOutputStream output = processStructure( processStructure( sample ) );
					    sdfOutputStream.write(output.toByteArray() );
					    // Records built from samples end without a divider, so one is written
					    // after each.
					    sdfOutputStream.write("$$$$\n".getBytes());
					    fireStructureWritten(  m_Count);
					}
					
			}
		   }
		  
		
	
	}
	protected ByteArrayOutputStream processStructure( ByteArrayOutputStream currentStructure ) throws IOException {
		return currentStructure;
	}
	
	protected ByteArrayOutputStream processStructure( ChemicalSample currentSample ) throws IOException {
		
		// The writer writes the sample to a temporary .mol file, which is read back line by line
		// into memory and then deleted.
		File tmpFile=FileSystemUtility.makeTmpFile("structure", ".mol");
		ByteArrayOutputStream currentStructure=new ByteArrayOutputStream(50000);
		FileOutputStream bufferedWriter=  new FileOutputStream(tmpFile.getPath()); 
		//Write the molecule to a file
		m_MDLWriter.CACheToSDF( currentSample, bufferedWriter, 1);
		bufferedWriter.close();
		BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(tmpFile));
		BufferedReader bufferedReader   = new BufferedReader(new InputStreamReader(inputStream), 10000);
		
		while( bufferedReader.ready() ){
		String line =bufferedReader.readLine()+"\n";
		currentStructure.write(line.getBytes());
		}
		
		bufferedReader.close();
		tmpFile.delete();
		return currentStructure;
	}
	        
	     
	/**
	 * Appends an SD data field as ><name>, then the value line, then a blank line; for example,
	 * name MW and value 180.2 give "><MW>\n180.2\n\n".
	 */
	protected void writeProperty( ByteArrayOutputStream currentStructure, String name, String property ) throws IOException{
		String output="><"+name+">\n";
		output=output+property+"\n\n";
		 currentStructure.write(output.getBytes());  
	}
}
