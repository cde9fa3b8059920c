/*
 * Runs the ZalbeNia.MercatorSearch program end to end. Each test gets a ProgramHome over a fresh
 * temporary folder, with InterchangeSystem.cfg written in setUp. The tests fill the MAPS database
 * with SQL, run the program with arguments, and check its exit code and the MercatorResults.txt or
 * MercatorErr.txt text it leaves. The last test instead repoints the EVENT_MANAGEMENT section of
 * that config at the EVENTS database and checks where DBConnectionFactory connects.
 */
package ZalbeNia;

import static org.junit.Assert.*;

import PrineVel.ProgramHome;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * MercatorSearch run as its users run it, on a repository database.
 */
public class MercatorSearchTest
{
    private static final String MAIN = "ZalbeNia.MercatorSearch";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private ProgramHome home;

    @Before
    public void setUp() throws Exception
    {
        home = new ProgramHome(dir.getRoot());
        home.writeConfig("InterchangeSystem.cfg", "ICS", "MAPS");
    }

    @Test
    public void listsTheMapsOfTheRepository() throws Exception
    {
        home.loadSchema("MAPS");
        home.sql("MAPS", "INSERT INTO CxReposMercMapInfo VALUES ('CxBaseMapInfo', 'x', 'y')",
            "INSERT INTO CxReposMercMapInfo VALUES ('OrderMap', 'Order', 'SAP_Order')",
            "INSERT INTO CxReposMercMapInfo VALUES ('A_Very_Long_Map_Name_That_Goes_Past_The_Width', "
                + "'Customer_Of_A_Long_Name', 'SAP_Customer')");
        // The folder root is passed to the program as its first argument.
        String root = dir.getRoot().getPath();

        // CxBaseMapInfo is inserted but must stay out of the listing, so the expected exit code 2
        // matches the two maps left; with the table emptied below, it is 0.
        assertEquals(2, home.run(MAIN, root));
        String results = home.read("MercatorResults.txt");
        assertTrue(results.startsWith("Found Mercator Maps:"));
        assertTrue(results.contains("OrderMap                                Order               SAP_Order"));
        // The 45-character map name is cut to its first 39 characters and the 23-character target
        // to 19, each followed by one space, giving columns 40 and 20 wide, as OrderMap's padding
        // on the line above also shows.
        assertTrue(results.contains("A_Very_Long_Map_Name_That_Goes_Past_The Customer_Of_A_Long_ SAP_Customer"));
        assertFalse(results.contains("CxBaseMapInfo"));

        home.sql("MAPS", "DELETE FROM CxReposMercMapInfo");
        assertEquals(0, home.run(MAIN, root, "-v"));
        assertTrue(home.read("MercatorResults.txt").contains("no Mercator Maps found"));

        // A missing folder argument and an unknown option such as -x both end with exit code 255.
        assertEquals(255, home.run(MAIN));
        assertEquals(255, home.run(MAIN, root, "-x"));
    }

    @Test
    public void unreachableDatabaseWritesTheError() throws Exception
    {
        // An empty database entry for the ICS section leaves the program no database to reach, so
        // it fails with 255 and reports in MercatorErr.txt.
        home.writeConfig("InterchangeSystem.cfg", "ICS", "");
        assertEquals(255, home.run(MAIN, dir.getRoot().getPath()));
        assertTrue(home.read("MercatorErr.txt").startsWith("Mercator Search Failed:"));
    }

    @Test
    public void theFactoryConnectsToTheDatabaseOfItsSection() throws Exception
    {
        Path cfg = dir.getRoot().toPath().resolve("InterchangeSystem.cfg");
        String section = "[EVENT_MANAGEMENT]\nDATA_SOURCE_NAME=";
        // Only the EVENT_MANAGEMENT entry is swapped from the MAPS URL to the EVENTS one, so a
        // connection to EVENTS shows that the factory read its own section.
        Files.writeString(cfg, Files.readString(cfg).replace(section + home.jdbcUrl("MAPS"), section + home.jdbcUrl("EVENTS")));
        home.sql("EVENTS");
        // The new instance is dropped; the test relies on the constructor leaving the section's
        // settings for the static createConnection.
        new DBConnectionFactory(cfg.toString(), "EVENT_MANAGEMENT");
        try (Connection c = DBConnectionFactory.createConnection())
        {
            assertTrue(c.getMetaData().getURL(), c.getMetaData().getURL().contains("EVENTS"));
        }
    }
}
