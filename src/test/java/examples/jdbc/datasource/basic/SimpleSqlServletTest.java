/*
 * Fetches SimpleSqlServlet twice. The first run finds no empdemo table to drop, inserts one row
 * and shows it with column metadata. The second run drops the table the first one left.
 */
package examples.jdbc.datasource.basic;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import weblogic.ServerFixture;

public class SimpleSqlServletTest {

  @Test
  public void recreatesTableAndListsRowWithMetadata() throws Exception {
    String first = ServerFixture.fetch("/SimpleSqlServlet", null);
    assertTrue(first, first.contains("Table empdemo does not need to be dropped"));
    assertTrue(first.contains("Number of rows inserted = 1"));
    // Tags are stripped so the row fields match across markup; (?s) lets .* span line breaks.
    assertTrue(first.replaceAll("<[^>]*>", "").matches("(?s).*ID:\\s*0\\s*Name:\\s*John Smith\\s*Dept:\\s*12.*"));
    assertTrue(first.contains("Number of Columns: 3"));
    assertTrue(first.contains("Column Name: DEPT"));
    String second = ServerFixture.fetch("/SimpleSqlServlet", null);
    assertTrue(second, second.contains("Table empdemo dropped"));
  }
}
