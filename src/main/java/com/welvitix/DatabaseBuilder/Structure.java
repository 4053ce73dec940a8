/*
 * Holds one molecule together with the SD data fields that follow it. read parses the molecule
 * block through the MDLReader. Only when that reader stops at MEND does it then collect each data
 * field's name and first value line, up to a $$$$ divider or the end of input. write reverses
 * this: the MDLWriter writes the molecule to a temporary .mol file, which is copied into memory
 * and deleted, and then each collected field is appended in the order it was read.
 */
package com.welvitix.DatabaseBuilder;

import com.commonplatform.dataio.MDLReader;
import com.commonplatform.dataio.MDLWriter;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.MolProperty;
import com.welvitix.util.FileSystemUtility;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class Structure extends ChemicalSample {
	
	/**
	 * Filled by read in file order; read appends without clearing, so reading twice keeps the
	 * earlier fields.
	 */
	protected Vector<MolProperty> m_Property=new Vector<MolProperty>();
	
	   public Structure( String fileName, MDLReader mdlReader  ) throws IOException{
	          read(fileName, mdlReader);
	   }
	   
	   public Vector<MolProperty> getProperties(){
		   return m_Property;
	   }
		
		
	   public  void read(String fileName, MDLReader mdlReader ) throws IOException{
			
			 BufferedInputStream in = new BufferedInputStream(new FileInputStream(fileName));
			 BufferedReader bufferedReader;
			 bufferedReader = new BufferedReader(new InputStreamReader(in), 4000);
		
			 // Fills this object's molecule from the stream and reports where reading stopped.
			 MDLReader.Location sdfLocation = mdlReader.MolToCAChe(this, bufferedReader, null );
			 
			 if ( sdfLocation==MDLReader.Location.MEND){
		           while ( bufferedReader.ready() ){
		                    
		                    String inbuff = bufferedReader.readLine();
		                    
		                    // Reading ends at the first divider, so only the first record of a
		                    // file with several records is parsed.
		                    if ( inbuff.length()>3 && inbuff.substring(0, 4).equals("$$$$") ) {
		                    	sdfLocation=MDLReader.Location.DIVIDER;
		                    	bufferedReader.close();
		                       return; 
		                    }
		                    // A header such as "> <MW>" has < at index 2 and the next > at index
		                    // 5, so the field name is MW.
		                    if (inbuff.startsWith(">")){
		                    	int locationOfLesserThan=inbuff.indexOf('<');
		                    	int locationOfGreaterThan=inbuff.indexOf('>',locationOfLesserThan);
		                    	String dataFieldName=inbuff.substring(locationOfLesserThan+1,locationOfGreaterThan);
		                    	MolProperty property=new MolProperty(dataFieldName);
		                    	// Only the line right after the header is kept, trimmed; any
		                    	// further value lines go back to the loop and are skipped, since
		                    	// they start with neither > nor $$$$.
		                    	inbuff = bufferedReader.readLine().trim();
		                		
		                    	property.setValue( inbuff  );
		                    	m_Property.add(property);
		                    }
		                    
		            }
			 }
			 bufferedReader.close();
	 }
	   
	   public ByteArrayOutputStream write(MDLWriter mdlWriter ) throws IOException{
			String tmpFolder= FileSystemUtility.getTmpFolder();
			String tmpFile=tmpFolder+ FileSystemUtility.makeTmpFileName("structure", ".mol");
			ByteArrayOutputStream currentStructure=new ByteArrayOutputStream(50000);
			FileOutputStream bufferedWriter=  new FileOutputStream(tmpFile); 
			//Write the molecule to a file
			mdlWriter.CACheToSDF( this, bufferedWriter, 1);
			bufferedWriter.close();
			
			BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(tmpFile));
			BufferedReader bufferedReader   = new BufferedReader(new InputStreamReader(inputStream), 10000);
			 
			/*
			 * copy the structure
			 */
			while( bufferedReader.ready() ){
				   // readLine drops line terminators, so each line is stored ending in a single
				   // \n.
				   String line =bufferedReader.readLine()+"\n";
				   currentStructure.write(line.getBytes());
			}
			bufferedReader.close();
			FileSystemUtility.deleteFile(tmpFile);
			
			/*
			 * copy the data field
			 */
			
			for (int i=0;i< m_Property.size();i++){
			   MolProperty property=m_Property.get(i);
			   String output="><"+property.getName()+">\n";
			   output=output+property.valueToString()+"\n\n";
			   currentStructure.write(output.getBytes());
			}
			
			return currentStructure;
	   }
}
