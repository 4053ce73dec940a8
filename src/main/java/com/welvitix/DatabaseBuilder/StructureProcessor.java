package com.welvitix.DatabaseBuilder;

import com.commonplatform.chemistry.Beautifier;
import com.commonplatform.dataio.Convert2D3DException;
import com.commonplatform.dataio.Convert2Dto3D;
import com.welvitix.DatabaseBuilder.Properties.ComputableProperty;
import com.welvitix.chemicalsample.Atoms;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.DFlagProperty;
import com.welvitix.chemicalsample.IDSampleProperty;
import com.welvitix.chemicalsample.SelFlag;
import com.welvitix.chemicalsample.datadictionary.PartRef;
import com.welvitix.util.FileSystemUtility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class rewrites an SDF File applying one or more of the following operations:
 * stripping salts, neutralizing the structure, generating a 3D structure, adding hydrogens and computing properties.
 * After the operations specified have been applied the structure is written followed by a computed properties.
 */
public class StructureProcessor extends SDFProcessor {
private static Logger m_log = LogManager.getLogger(StructureProcessor.class);
private ProcessingOptions m_ProcessingOptions;
private PropertiesModel m_SelectedPropertyModel;
private ProcedureModel m_ProcedureModel;
private boolean m_processStructure = false;

public StructureProcessor(String inputFile, String outputFile, ProcessingOptions options,
                          PropertiesModel properties, ProcedureModel procedures)  {
    super(inputFile, outputFile);
    m_ProcessingOptions = options;
    m_SelectedPropertyModel = properties;
    m_ProcedureModel = procedures;
    m_processStructure = m_ProcessingOptions.m_StripSalts || m_ProcessingOptions.m_Neutralize || m_ProcessingOptions.m_Hydrogens ||
            m_ProcessingOptions.m_Generate3D || m_SelectedPropertyModel.size() > 0 ;
}

public StructureProcessor(File folder, String outputFile, ProcessingOptions options, PropertiesModel properties, ProcedureModel procedures)  {
    super(folder, outputFile);
    m_ProcessingOptions = options;
    m_SelectedPropertyModel = properties;
    m_ProcedureModel = procedures;
    m_processStructure = m_ProcessingOptions.m_StripSalts || m_ProcessingOptions.m_Neutralize || m_ProcessingOptions.m_Hydrogens ||
            m_ProcessingOptions.m_Generate3D || m_SelectedPropertyModel.size() > 0 ;
}

/**
 * Find the various fragments that a structure is composed of
 * @param chemSamp
 * @return
 */
protected ArrayList getFragments(ChemicalSample chemSamp)    {
    // Holds one int[] of atom indexes per fragment; these are turned into PartRef arrays once
    // every atom has been assigned.
    ArrayList fragList = new ArrayList();

    // The sets are indexed by atom index. allSet marks atoms already placed in some fragment,
    // currSet is the current search frontier, newSet the atoms reached from it, and fragSet the
    // fragment being built.
    BitSet allSet = new BitSet( chemSamp.getAtomCount() + 1);
    BitSet currSet = new BitSet(chemSamp.getAtomCount() + 1);
    BitSet newSet = new BitSet(chemSamp.getAtomCount() + 1);
    BitSet fragSet = new BitSet(chemSamp.getAtomCount() + 1);

    Atoms atoms = chemSamp.getAtomsTable();
    IDSampleProperty  atomIDProperty = atoms.getIDProperty();

      // Runs until every atom belongs to a fragment, so a sample with no atoms returns an empty
      // list.
      while (allSet.cardinality() < chemSamp.getAtomCount())
       {
        currSet.clear();
        fragSet.clear();
        // seed the next fragment with the first atom not yet assigned
        for (int ai = 0; ai < atoms.size(); ai++)    {
           PartRef atomPartRef = atomIDProperty.getPartRef(ai) ;
           int atomIndex =  atomIDProperty.IDtoIndex(atomPartRef);

           if (!allSet.get(atomIndex)) {
               currSet.set(atomIndex);
               break;
           }
        }
        fragSet.or(currSet);

        // grow the fragment through bonded atoms until no new atoms are found
        while (!currSet.isEmpty()) {
          newSet.clear();

          for (int index = currSet.nextSetBit(0); index != -1; index = currSet.nextSetBit(index + 1)) {
              PartRef atomPartRef = atomIDProperty.getPartRef(index);
              PartRef[] bonded = atoms.getBondedAtoms(atomPartRef);
              for (int i = 0; i < bonded.length; i++) {
                  int atomIndex =  atomIDProperty.IDtoIndex(bonded[i]);
                  // Skipping atoms that are already assigned keeps the search from walking back,
                  // so the frontier empties once the fragment is complete.
                  if (!allSet.get(atomIndex))  {
                      newSet.set(atomIndex);
                  }
              }
          }

          allSet.or(currSet);
          allSet.or(newSet);
          fragSet.or(newSet);
          currSet.clear();
          currSet.or(newSet);
        }

        // fragSet is walked in ascending order, so each fragment lists its atom indexes in
        // increasing order.
        int array[] = new int[fragSet.cardinality()];
        int index = 0;
        for (int i = fragSet.nextSetBit(0); i != -1; i = fragSet.nextSetBit(i + 1))  {
           array[index] = i;
           index++;
        }
        fragList.add(array);
    }

    ArrayList fragments = new ArrayList();
    for (int i = 0; i < fragList.size(); i++)   {
        int array[] = (int[]) fragList.get(i);
        PartRef []fragment = new PartRef[array.length];
        for (int ai = 0; ai < array.length; ai++)  {
            fragment[ai] = atomIDProperty.getPartRef(array[ai]);
        }
        fragments.add(fragment);
    }

    return fragments;
}

/**
 * Salt and solvents are stripped by keeping the largest fragment.
 * No steps are taken to keep any particular fragment.
 * If more than one largest fragment exists all of them are kept.
 * @return the structure with the smaller fragments removed
 */
protected Structure stripSalts(Structure sample)    {
    ArrayList fragments = getFragments(sample);
    int max = 0;
    // For fragments of 20, 3 and 1 atoms, max is 20 and only the 20-atom fragment survives. Two
    // 12-atom fragments would both be kept.
    for (int i = 0; i < fragments.size(); i++)    {
        PartRef[] fragment = (PartRef[]) fragments.get(i);
        if (fragment.length > max)    {
            max = fragment.length;
        }
    }

    Atoms atoms = sample.getAtomsTable();
    // The flag is cleared first so atoms flagged by earlier work are not deleted along with the
    // smaller fragments.
    atoms.clearAllSelectionFlag(SelFlag.TSELECT1);
    DFlagProperty dFlagProperty = atoms.getOrMakeDFlagProperty();

    m_log.debug("Before deletion number of atoms: " +   sample.getSizeOfAtoms() + " number of bonds: " + sample.getBondsTable().size());

    for (int i = 0; i < fragments.size(); i++)    {
        PartRef[] fragment = (PartRef[]) fragments.get(i);
        if (fragment.length != max)    {
            for (int ai = 0; ai < fragment.length; ai++)  {
                dFlagProperty.setSelectionFlag(fragment[ai], SelFlag.TSELECT1);
            }
        }
    }
    // With no atoms, max stays 0, nothing is flagged and nothing is deleted.
    sample.deleteSelectedObjects(SelFlag.TSELECT1);
    m_log.debug("After deletion number of atoms: " +   sample.getSizeOfAtoms() + " number of bonds: " + sample.getBondsTable().size());

    return sample;
}

/**
 * Neutralization is not performed; the structure is returned unchanged.
 *@return the original structure
 */
protected Structure neutralize(Structure sample)    {
 return sample;
}

/**
 * Hydrogens are added by beautifying the valences of the structure.
 * @return the structure with hydrogens added
 */
protected Structure addHydrogens(Structure sample)    {
    Beautifier.beautifyValence( sample, false);
    return sample;
}

/**
 * If the structure is 2D it is converted to 3D.
 * @return the 3D structure, or the original structure if no conversion took place
 */
protected Structure convertTo3D(Structure sample)    {
    try {
        // Only structures that are flat in Z are converted. Any other structure is returned as it
        // is.
        if (sample.is2DinZ())    {
            String tmpFolder = FileSystemUtility.getTmpFolder();
            File file2D = new File(tmpFolder + FileSystemUtility.makeTmpFileName("file2D", ".mol"));
            File file3D = new File(tmpFolder + FileSystemUtility.makeTmpFileName("file3D", ".mol"));
            m_MDLWriter.write(sample, file2D.getPath());

            if (Convert2Dto3D.convert2Dto3D(file2D, file3D))
            {
                // The result is a new Structure read from the converted file, not the sample that
                // was passed in; it takes over the sample's data fields.
                Structure sample3D =  new Structure(file3D.getPath(), m_MDLReader);
                sample3D.getProperties().addAll(sample.getProperties());
                file2D.delete();
                file3D.delete();
                return sample3D;
            }
        }
    }
    catch(Convert2D3DException e)   {
        // When the converter throws, the input structure is beautified in place and returned
        // instead.
        Beautifier.beautifyComprehensive(sample);
    }
    catch(IOException e)   {
        e.printStackTrace();
    }

    return sample;
}

/**
 * The supplied structure is processed using the selected procedures and properties.
 * @param currentStructure the structure as mol doc string
 * @return  A processed version of the document
 */
@Override
protected ByteArrayOutputStream processStructure(ByteArrayOutputStream currentStructure) throws IOException {
    // When the flag is false, the input document passes through unchanged and is never parsed.
    if (!m_processStructure)   {
        return currentStructure;
    }

    String tmpFolder = FileSystemUtility.getTmpFolder();
    String tmpFile = tmpFolder + FileSystemUtility.makeTmpFileName("structure", ".mol");
    FileOutputStream bufferedWriter = new FileOutputStream(tmpFile);
    bufferedWriter.write(currentStructure.toByteArray());
    bufferedWriter.close();

    // create the ChemicalSample.
    Structure sample = new Structure(tmpFile, m_MDLReader);
    FileSystemUtility.deleteFile(tmpFile);

    // The original stream is passed along but is replaced by the stream that write returns.
    return processStructure(sample, currentStructure);
}

protected ByteArrayOutputStream  processStructure(Structure currentSample) throws IOException {
    if (!m_processStructure)   {
        return super.processStructure(currentSample);
    }

    ByteArrayOutputStream outputStream = new ByteArrayOutputStream(50000);
    return processStructure(currentSample, outputStream);
}

protected ByteArrayOutputStream processStructure(Structure currentSample, ByteArrayOutputStream outputStream) throws IOException {
    // Salts are stripped before 3D conversion and hydrogen addition, so those steps see only the
    // largest fragments. Hydrogens are added last, to whichever structure convertTo3D returned.
    if (m_ProcessingOptions.m_StripSalts)   {
        currentSample = stripSalts(currentSample);
    }
    if (m_ProcessingOptions.m_Neutralize)   {
        currentSample = neutralize(currentSample);
    }
    if (m_ProcessingOptions.m_Generate3D)  {
        currentSample = convertTo3D(currentSample);
    }
    if (m_ProcessingOptions.m_Hydrogens)   {
        currentSample = addHydrogens(currentSample);
    }

    // Write the structure in mol file format.
    outputStream = currentSample.write(m_MDLWriter);

    // compute and write the selected properties
    for (int i = 0; i < m_SelectedPropertyModel.size(); i++)    {
        // Each property is computed on the processed structure and written after the mol block, in
        // model order.
        ComputableProperty property = m_SelectedPropertyModel.getProperty(i);
        property.compute(currentSample);
        writeProperty(outputStream, property.getName(), property.valueToString());
    }
    return outputStream;
}
}
