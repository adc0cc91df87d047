/*
 * Tests plain and SSL HTTP access to a server through the WebLogic URL connection classes.
 * `wlsURLConnect` first adds `weblogic.net` to the protocol handler packages and prints the
 * installed security providers. It then tries an HTTP request and an HTTPS request to the same
 * URI. For HTTPS it loads a client certificate and key from PEM files in the working directory.
 * All text goes through `printOut`, so the same code can write to a console stream or a servlet
 * stream.
 */
package examples.security.sslclient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Provider;
import java.security.Security;
import java.util.Properties;

import javax.servlet.ServletOutputStream;

import weblogic.net.http.HttpsURLConnection;

/**
<p>An SSL client that opens an HTTP and an HTTPS connection to a WebLogic server
using the WebLogic client classes, loading a local identity for the HTTPS
connection, and prints the results together with the installed security providers.</p>
 */
public class SSLClient {
	
    public void SSLClient() { }
    
    
    public static void main(String[] args) throws Exception {                
        // Needs `wls` as the first argument plus host, HTTP port and HTTPS port; an optional fifth
        // argument gives the URI.
        if ( (args.length != 5 && args.length != 4) || 
			(!args[0].equals("wls") ) ) 
        {           
			log("example: java SSLClient wls localhost 7001 7002 /examplesWebApp/SnoopServlet.jsp");            
            return;
        }
                
        SSLClient tcc = new SSLClient();
        try {
			log("----");
			
            if (args.length == 5) {
                if (args[0].equals("wls")) {
                    tcc.wlsURLConnect(args[1], args[2], args[3], args[4], System.out);
                }
            }
            else {
                if (args[0].equals("wls")) {
                    tcc.wlsURLConnect(args[1], args[2], args[3], null, System.out);
                }
            }
			log("----");
			
        } 
		catch (Exception e) {
			// On failure the provider list is also printed, to help diagnose handler or provider
			// setup.
			System.err.println("An exception occurred: "+e.getMessage());
            tcc.printSecurityProviders(System.out);
			
			log("----");
        }
    }
    
    
    
    /**
     * A `PrintStream` or `ServletOutputStream` receives the text; any other stream is ignored and
     * the text goes to `System.out` instead.
     */
    private void printOut(String message, OutputStream out) throws Exception {
        if (out instanceof PrintStream) {
            ((PrintStream)out).print(message);
        }
        else if (out instanceof ServletOutputStream) {
            try {
                ((ServletOutputStream)out).print(message);
            } 
			catch (IOException e) {
                log(" IOException: "+e.getMessage());
                throw e;
            }
        }
        else {
            System.out.print(message);
        }
    }

    
    private void printSecurityProviders(OutputStream out) throws Exception {
        StringBuffer sb = new StringBuffer();     
       
		sb.append(" JDK Protocol Handlers and Security Providers:\n");
        sb.append("   java.protocol.handler.pkgs - ");
        sb.append(System.getProperties().getProperty("java.protocol.handler.pkgs"));       
        sb.append("\n");
 
        Provider[] providers = Security.getProviders();
        for (int i=0;i<providers.length;i++) {
            sb.append("   provider["+i+"] - "+
				providers[i].getName()+" - "+providers[i].getInfo()+"\n");
        }
        sb.append("\n");
        
        printOut(sb.toString(), out);
    }
    
    
    
    /**
     * Reports the status code, the status message and the class of the decoded content. It
     * disconnects before printing.
     */
    private void tryConnection(HttpURLConnection url, OutputStream out) 
        throws Exception 
    {
        url.connect();
        String res = "\t\t"+url.getResponseCode()+" -- "+url.getResponseMessage()+"\n"
            +"\t\t"+url.getContent().getClass().getName()+"\n";
        url.disconnect();
        printOut(res, out);
    }
    
        
    public void wlsURLConnect(String host, String httpPort, 
		String httpsPort, String uri, OutputStream out) 
        throws Exception 
    {
        try {
            // Four-argument runs pass null here, which selects this default page.
            if (uri == null) uri = "/examplesWebApp/index.jsp";

            // HTTP and HTTPS connections
            Properties props = System.getProperties();
            String handlerPkgs = props.getProperty("java.protocol.handler.pkgs");
            // Appends with `|` only when missing, so `com.x` becomes `com.x|weblogic.net` and a
            // list already containing it is left unchanged. The change applies to the whole JVM's
            // system properties.
            if (handlerPkgs == null) handlerPkgs = "weblogic.net";
            else if (handlerPkgs.indexOf("weblogic.net") == -1)
                handlerPkgs += "|weblogic.net";
            props.put("java.protocol.handler.pkgs",handlerPkgs);        
            System.setProperties(props);
            printSecurityProviders(out);
            
            printOut(" Trying a new HTTP connection using WLS client classes - \n\thttp://"+host+":"+httpPort+uri+"\n", out);        
            URL connURL=null;
            try {               
                // A non-numeric port throws here. The HTTP attempt's failures are caught locally
                // so the HTTPS attempt still runs, with providers printed to `System.out` whatever
                // `out` is.
                connURL = new URL("http",host,Integer.valueOf(httpPort).intValue(),uri);
                HttpURLConnection uConn = new weblogic.net.http.HttpURLConnection(connURL);
                tryConnection(uConn, out);
            } 
            catch (Exception e) {
                printOut(e.getMessage(), out);
                printSecurityProviders(System.out);                
                log("----");
            }
                        
            printOut(" Trying a new HTTPS connection using WLS client classes - \n\thttps://"+host+":"+httpsPort+uri+"\n", out);
            connURL = new URL("https",host,Integer.valueOf(httpsPort).intValue(),uri);            
            HttpsURLConnection ssl = new HttpsURLConnection(connURL);
            
			File keyfile = new File("clientkey.pem");
			File cert = new File("client2certs.pem");
			// Both PEM files are resolved against the current working directory. If either is
			// missing, the `FileNotFoundException` ends up in the outer catch, which prints only
			// its message.
			if (!keyfile.exists() || !cert.exists()) {
				log("Error : clientkey.pem/client2certs.pem " +
						"is not present in this directory.");
				log("To create it run - ant createmycerts.");
				throw new FileNotFoundException("clientkey.pem/client2certs.pem is not present in this directory.");
			}
			
			InputStream[] certs = new InputStream[2];
			// Order matters: the certificate stream is passed first and the key stream second to
			// `loadLocalIdentity`.
			certs[0] =new FileInputStream ("client2certs.pem");
			certs[1] =new FileInputStream ("clientkey.pem");
			
			
			char[] pass = "clientkey".toCharArray();
			try {
				ssl.loadLocalIdentity(certs[0], certs[1], pass);
			} finally {
				certs[0].close();
				certs[1].close();
			}

            tryConnection(ssl, out);     
        } 
		catch (Exception e) {
            // Writes only the message, so failures are reported to `out` rather than thrown to the
            // caller.
            printOut(e.getMessage(), out);
        }
        
    }


	/**
 	* Writes the string to standard out.
 	*/
	private static void log(String s) {
		System.out.println(s);
	}

          
}
