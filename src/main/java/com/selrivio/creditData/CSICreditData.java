/*
 * Serves credit account activity XML read from files under a configurable work folder.
 * getCreditAccountActivity builds the file name from the request id and account type, checks
 * through isInsideFolder that it resolves inside the data folder, then hands it to readFile. A
 * missing, unreadable or outside file gives an empty string.
 */
package com.selrivio.creditData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

public class CSICreditData
{

	static Logger log = Logger.getLogger( CSICreditData.class );
	static String className = "CavBankCreditData";
	String lineSep = System.getProperty( "line.separator" );

	/**
	 * Read on each getCreditAccountActivity call, so a change applies to later requests.
	 */
	String workPath = "home/netstorm/work"; // by default

	public void setWorkPath( String workPath )
	{
		this.workPath = workPath;
	}

	public String getWorkPath()
	{
		return workPath;
	}

	private String readFile( String file )
	{
		try
		{
			log.debug( " method called. File = " + file );
			StringBuffer data = new StringBuffer();
			File fFile = new File( file );
			if ( !fFile.exists() )
			{
				log.error( "File is not present. File = " + file );
				return data.toString();
			}

			FileInputStream inputStream = new FileInputStream( file );
			BufferedReader bufferReader = new BufferedReader( new InputStreamReader(
					inputStream ) );
			// Closes both the reader and the stream when reading ends or fails.
			try ( inputStream; bufferReader )
			{
				String strLine;
				while ( ( strLine = bufferReader.readLine() ) != null )
				{
					// Every line, the last included, ends with the platform separator, so lines
					// "a" and "b" read as "a"+sep+"b"+sep.
					data.append( strLine + lineSep );
				}
			}
			log.error( " Data = " + data.toString() );
			return ( data.toString() );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			// A file that cannot be read gives no data, as a missing file does.
			return "";
		}
	}

	/**
	 * Returns the content of the XML data file for the Credit card Account
	 * Activity inquiry.
	 */
	public String getCreditAccountActivity( String accountType, String requestId )
	{
		log.debug( "method called" );
		String dataDir = workPath + "/webapps/selrivio/xml/";
		// For requestId "R1" and accountType "CC" this names R1CC.xml in the data folder.
		String fileName = dataDir + requestId + accountType + ".xml";
		if ( !isInsideFolder( dataDir, fileName ) )
		{
			log.error( "File is outside the data folder. File = " + fileName );
			return "";
		}
		return ( readFile( fileName ) );
	}

	private boolean isInsideFolder( String folder, String file )
	{
		try
		{
			String base = new File( folder ).getCanonicalPath();
			String target = new File( file ).getCanonicalPath();
			// The trailing separator stops a sibling folder such as xml2 from matching xml.
			String prefix = base.endsWith( File.separator ) ? base : base + File.separator;
			return target.startsWith( prefix );
		}
		catch ( IOException e )
		{
			return false;
		}
	}
}
