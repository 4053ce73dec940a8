/*
 * Stand-in for the platform's database manager. No database engine is rebuilt here: besides
 * "ChemFinder", which the Database Builder tells the user to import by hand, it offers one
 * stand-in engine that counts the structures of the SD file it is given and keeps that count
 * under the database's name.
 */
package com.commonplatform.database;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DatabaseManager
{
	private static Logger m_log = LogManager.getLogger(DatabaseManager.class);

	public static final String STAND_IN_ENGINE = "Stand-in engine (counts structures)";

	private static DatabaseManager m_Instance = new DatabaseManager();

	private Map<String, Integer> m_Databases = new HashMap<String, Integer>();

	public static DatabaseManager getInstance()
	{
		return m_Instance;
	}

	public String[] getDatabaseFactories()
	{
		return new String[] { "ChemFinder", STAND_IN_ENGINE };
	}

	/**
	 * With the stand-in engine, counts the records of the SD file at the URL and keeps the count
	 * under the name; any other factory name imports nothing.
	 */
	public void importDatabaseFromSource(String name, String url, String factoryName)
	{
		if (!STAND_IN_ENGINE.equals(factoryName))
		{
			return;
		}
		int count = 0;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream())))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				if (line.startsWith("$$$$"))
				{
					count++;
				}
			}
		}
		catch (IOException e)
		{
			m_log.error("Cannot import " + url, e);
			return;
		}
		m_Databases.put(name, count);
		m_log.info("Imported " + count + " structures into database " + name);
	}

	/**
	 * The number of structures imported into the database, or null when there is none by that name.
	 */
	public Integer getStructureCount(String name)
	{
		return m_Databases.get(name);
	}
}
