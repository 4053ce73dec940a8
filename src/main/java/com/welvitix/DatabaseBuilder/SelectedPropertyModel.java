package com.welvitix.DatabaseBuilder;

import com.welvitix.procedure.IndexElement;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

public class SelectedPropertyModel extends DefaultListModel {
 
	 /**
	  * The user is asked about each entry for the same property; a no answer returns without
	  * adding, and the new element is appended only if none is declined.
	  */
	 public void addElement( Object obj){ 
		 for (int i=0;i<getSize();i++){
		 if (!((IndexElement)get(i)).getPropertyName().equals(((IndexElement)obj).getPropertyName())) continue;
		 int n= JOptionPane.showConfirmDialog( null, "Replace procedure used to compute property\n"
  			  + "with the selected procedure?"  , "Property already selected" ,JOptionPane.YES_NO_OPTION );
		 if (n==JOptionPane.YES_OPTION){
			 remove(i--); 
		 }
		 else return;
		 }

	 super.addElement( obj );
	 }
}
