package com.selrivio.creditData;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CSICreditDataTest
{

	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	CSICreditData creditData = new CSICreditData();
	File xml;

	@Before
	public void setUp() throws Exception
	{
		xml = work.newFolder( "webapps", "selrivio", "xml" );
		creditData.setWorkPath( work.getRoot().getPath() );
	}

	@Test
	public void returnsTheLinesOfTheDataFile() throws Exception
	{
		Files.writeString( new File( xml, "12CC.xml" ).toPath(), "<a>\n</a>\n" );
		String sep = System.lineSeparator();
		assertEquals( "<a>" + sep + "</a>" + sep, creditData.getCreditAccountActivity( "CC", "12" ) );
	}

	@Test
	public void answersEmptyForAPathOutsideTheDataFolderOrAMissingFile() throws Exception
	{
		work.newFolder( "webapps", "selrivio", "xml2" );
		Files.writeString( new File( xml.getParentFile(), "xml2/12CC.xml" ).toPath(), "<a/>" );
		assertEquals( "", creditData.getCreditAccountActivity( "CC", "../xml2/12" ) );
		assertEquals( "", creditData.getCreditAccountActivity( "CC", "13" ) );
	}

	@Test
	public void answersEmptyForAFileThatCannotBeRead() throws Exception
	{
		new File( xml, "12CC.xml" ).mkdir();
		assertEquals( "", creditData.getCreditAccountActivity( "CC", "12" ) );
	}
}
