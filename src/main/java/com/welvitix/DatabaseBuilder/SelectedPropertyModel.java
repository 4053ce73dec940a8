package com.welvitix.DatabaseBuilder;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

public class SelectedPropertyModel extends DefaultListModel {
 
	 /**
	  * A no answer to any prompt returns without adding; the new element is appended only if none
	  * is declined.
	  */
	 public void addElement( Object obj){ 
		 for (int i=0;i<getSize();i++){
		 int n= JOptionPane.showConfirmDialog( null, "Replace procedure used to compute property\n"
  			  + "with the selected procedure?"  , "Property already selected" ,JOptionPane.YES_NO_OPTION );
		 if (n==JOptionPane.YES_OPTION){
			 remove(i); 
		 }
		 else return;
		 }

	 super.addElement( obj );
	 }
}
