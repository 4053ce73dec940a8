package com.welvitix.DatabaseBuilder.Properties;

import com.commonplatform.chemistry.PropertyPredictor;
import com.commonplatform.dataio.MDLReader;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.util.FileSystemUtility;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A base class for properties that require a ChemicalSample to be computed.
 */
public  abstract class ChemicalSampleProperty extends ComputableProperty {
    /**
     * One predictor is shared by every ChemicalSampleProperty subclass. It is created on the first
     * request.
     */
    static PropertyPredictor m_Predictor = null;
    public ChemicalSampleProperty(String name)    {
        super(name);
    }

    protected static PropertyPredictor getPropertyPredictor()  {
        if (m_Predictor == null)     {
             m_Predictor = new PropertyPredictor(null);
        }
        return m_Predictor;
    }

    /**
     * A ChemicalSample is made using a temporary mol file. The mol file is removed after reading.
     * @param structure as a byte array
     */
    public void compute(byte[] structure)  {
        String tmpFolder = FileSystemUtility.getTmpFolder();
        String tmpFile = tmpFolder + FileSystemUtility.makeTmpFileName("structure", ".mol");

        // If writing or reading the temporary file fails, the stack trace is printed and
        // compute(ChemicalSample) is not called, so the property keeps its previous value. The
        // file is deleted either way.
        try     {
            try (FileOutputStream bufferedWriter = new FileOutputStream(tmpFile))  {
                bufferedWriter.write(structure);
            }

            // Create the ChemicalSample.  No ErrorHandler is supplied.
            MDLReader reader = new MDLReader();
            ChemicalSample sample =  reader.read(tmpFile, null);
            compute(sample);
        }
        catch (FileNotFoundException e)  {
            e.printStackTrace();
        }
        catch (IOException e)    {
            e.printStackTrace();
        }
        finally  {
            FileSystemUtility.deleteFile(tmpFile);
        }
    }

    /**
     * Subclasses compute from a ChemicalSample rather than from raw bytes.
     */
    public boolean requiresChemicalSample()   {
        return true;
    }
}
