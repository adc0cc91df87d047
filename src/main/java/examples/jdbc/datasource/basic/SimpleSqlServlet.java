package examples.jdbc.datasource.basic;

import examples.common.utils.ExampleUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

/**
 * Servlet that recreates the empdemo table through the pooled DataSource, inserts one row, and
 * writes the rows and column metadata as HTML.
 */
public class SimpleSqlServlet extends HttpServlet {

  public void service(HttpServletRequest req, HttpServletResponse res)
    throws IOException {
		res.setContentType("text/html");
		final PrintWriter out = res.getWriter();
		out.println	(ExampleUtils.returnHtmlHeader("Simple SQL - DataSource"));

		out.println("Attempting connection....");
	
    // Local copy of the connection object
	  Connection conn = null;
    
    // A statement and result set for the example
    Statement stmt = null;
    ResultSet rs = null;

    try
    {
			InitialContext ctx = new InitialContext();
			
			DataSource ds = (DataSource)ctx.lookup("examples-dataSource-demoXAPool");

			conn = ds.getConnection();
			
			// Each statement commits on its own, so the new table and row are visible to the query
			// without an explicit commit.
			conn.setAutoCommit(true);

			out.println("<p>Connection successful...<p>Executing SQL...<p>");
		
			// Create the statement object through the connection
			// object
			stmt = conn.createStatement();
			
			// Drop and re-create the table empdemo, just to keep
			// it simple.  Ignore the failure if it's not there.
			try
			{
			  // Execute SQL and output result to the page.	
			  stmt.execute("drop table empdemo");
			  out.println("Table empdemo dropped...<p>");
			}
			catch (SQLException dropce)
			{
			  // Any SQLException from the drop lands here, so a first run with no table still goes
			  // on to create it.
			  out.println("<p>Table empdemo does not need to be dropped...<p>");
			}

      // Create the new table
			stmt.execute("create table empdemo (empid int, name varchar(30), dept int)");
			out.println("<p>Table empdemo created...");

			// Add a row to the table
			int rows = stmt.executeUpdate
        ("insert into empdemo values (0,'John Smith', 12)");
			out.println("<p>Number of rows inserted = " + rows);

			// Now do a simple query and display the results.
			stmt.execute("select * from empdemo");
			
			rs = stmt.getResultSet();
			
			out.println("<hr>Querying data ...<br>");
			
      while (rs.next())
      {
			  out.println("<br><b>ID:  </b> " + rs.getString("empid") +
				  "<br><b>Name:</b> " + rs.getString("name") +
				  "<br><b>Dept:</b> " + rs.getString("dept") + "<hr>");
		  }
			
      // Now give some details about it as an example of JDBC MetaData
	    ResultSetMetaData md = rs.getMetaData();
			// Metadata is read after iterating the rows; the result set is still open because rs
			// is closed only in cleanup.
			out.println("Querying table meta data...<p>");

			out.println("Number of Columns: " + md.getColumnCount() +
				"<b>");
				
			// JDBC column indexes start at 1, so for empdemo the loop runs over 1, 2 and 3.
			for (int i = 1; i <= md.getColumnCount(); i++)
			{
				out.println("<p>Column Name: " + md.getColumnName(i));
				out.println("<br>Nullable: " + md.isNullable(i));
				out.println("<br>Precision: " + md.getPrecision(i));
				out.println("<br>Scale: " + md.getScale(i));
				out.println("<br>Size: " + md.getColumnDisplaySize(i));
				out.println("<br>Column Type: " + md.getColumnType(i));
				out.println("<br>Column Type Name: " + md.getColumnTypeName(i));
				out.println("<br><hr>");
			}
		}
		catch (Exception e)
	  {
			// Lookup, connection and SQL failures all end here, and the stack trace is written
			// into the page.
			out.println("Connection error.");
			e.printStackTrace(new PrintWriter(out));
		}
		finally
		{
			try
			{
			  // Release the JDBC resources
			  cleanup(rs, stmt, conn);
			  // If cleanup throws, these closing lines are skipped and only the close error is
			  // printed.
			  out.println("</b><h3>Example finished...</h3></body></html>");
			  out.println(ExampleUtils.returnHtmlFooter());
			}
			catch (SQLException s)
			{
			  out.println("Exception during close()" + s.getMessage());
			}
		}
	
  }

  // Close the result set, statement and connection...
  private void cleanup(ResultSet rs,
	                     Statement stmt,
						         Connection conn)
    throws SQLException
  {
    // The nested finally blocks still close the statement and connection when an earlier close
    // throws; an exception from a close still propagates.
    try
    {
			if (rs != null)
			{
				rs.close();
				rs = null;
			}
    }
		finally
		{
      try
      {
			  if (stmt != null)
			  {
			  	  stmt.close();
				  stmt = null;
			  }
      }
		  finally
		  {
			  if (conn != null)
			  {
			    conn.close();
				  conn = null;
			  }
      } 
	  }
	}	
}
