/*
 * Builds a Lucene full-text index of HTML help pages found in local directory trees or jar files.
 * The constructor opens an IndexWriter in the "./index" location resolved against the given
 * directory and records that directory as the base for stored document paths. indexDirList,
 * indexDirectory or indexJar then walk the content, turn each .html/.htm entry into a Document
 * through HTMLDocument and add it to the writer, counting indexed, filtered and directory entries.
 * closeIndex must come last to optimize and close the writer; indexDirList calls it itself only in
 * standalone mode. In standalone mode errors are rethrown as RuntimeException, otherwise they are
 * only logged.
 */
package com.bea.help.index;

import com.bea.help.html.HTMLDocument;
import com.bea.help.util.EnhancedStandardAnalyzer;
import com.bea.help.util.HelpPathEntry;
import com.bea.help.util.HelpUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexWriter;

public class IndexHtml {

   /**
    * Size of each read in indexJar; bytes collect in a ByteArrayOutputStream, so an entry longer
    * than one buffer is still read whole.
    */
   private static int BUF_SIZE = 65636;
   private static int CHUNK_SIZE = 100;
   
   // set by the constructor; each instance has its own
   private boolean _standalone = true;
   
   private static int _passNum = 0;   
   
   private static ArrayList _uriList = null;
   
   /**
    * These counters are zeroed only by the String-argument indexDirectory and indexJar;
    * indexDirList and the URI overloads never reset them, so across a help path list the totals
    * accumulate.
    */
   private int _indexedFiles;              // Number of files indexed
   private int _totalFiles;                // Total number of files
   private int _filteredFiles;             // the files not indexed
   private int _numDirs;                   // number of directories

   /**
    * Null when creation failed; indexHTMLDoc then only logs and adds nothing.
    */
   private IndexWriter _writer;
   
   // base URI that indexed document paths are made relative to
   private URI _masterDirURI = null;                     

   // tail of the current help path entry, used as a fallback document path
   private String relativeStringURI;

   /**
    * Used in indexJar to turn platform separators into '/' inside jar URLs.
    */
   static char _dirSep = System.getProperty("file.separator").charAt(0);
   
   /**
    * Prefix stripped before the "core" exclusion test in indexDirectory; with the empty default
    * every path starts with it and nothing is stripped.
    */
   private static String BeaHome = 
           System.getProperty("BEA_HOME", "");

   /**
    * Defaults to non-standalone, so setup and indexing failures are logged but not thrown.
    */
   public IndexHtml(URI indexDir, boolean fCreate) {
      init(false, indexDir, fCreate);
   }
   
   public IndexHtml(boolean standAlone, URI indexDir, boolean fCreate) {
      init(standAlone, indexDir, fCreate);
   }   

   /**
    * Callers log the context first; outside standalone mode the exception is then dropped and the
    * caller carries on.
    */
   private void handleException(Throwable t) {
      if (_standalone) {
         throw new RuntimeException(t);
      }
   }

   /**
    * The standalone flag is set before the writer is created so that getIndexWriter's failure
    * handling already follows the chosen mode.
    */
   private void init(boolean isStandAlone, URI indexDir, boolean fCreate) {
      _standalone = isStandAlone;
      URI indexWriterDirURI = HelpUtil.resolve(indexDir, "./index");
      
      // create the IndexWriter
      _writer = getIndexWriter(indexWriterDirURI,fCreate);

      // A missing writer is not fatal here; every later indexing call checks for it.
      if (_writer == null) {
         debugLog("could not create index writer for index at:");
         if (indexWriterDirURI != null)
            debugLog("   '" + indexWriterDirURI.toString() + "'");
         else
            debugLog("   'null'");
      }

		String localPath;
		String tokenDocRoot = null; 
      // _masterDirURI is the normalized, localized form of indexDir itself, not of its index
      // subdirectory; on a bad URI it stays null in non-standalone mode.
      try {
			tokenDocRoot = HelpUtil.normalize(indexDir).toString();
			localPath = HelpUtil.getLocalizedPath(tokenDocRoot);
         _masterDirURI = new URI(localPath);
      }
      catch (URISyntaxException e) {
         debugLog("error creating core directory URI:");
         debugLog("   from: '" + tokenDocRoot + "'");
         handleException(e);
      }		
   }
   
   private void debugLog(String msg) {
      System.out.println("DEBUG: IndexHtml: " + msg);
   }
   
   private void infoLog(String msg) {
      System.out.println("INFO: IndexHtml: " + msg);
   }   

   /**
    * optimize merges the index segments before close; call this once after all indexing is done.
    */
   public void closeIndex() {
      if (_writer != null) {
         try {
            _writer.optimize();
            _writer.close();
         }
         catch (IOException e) {
            debugLog("error optimizing or closing index");
            handleException(e);
         }
      }
   }
   
   // file and URI filter
   private boolean shouldIndexFile(String name) {
      // Case-insensitive suffix test: "Guide.HTM" passes, while "page.xhtml" fails because its
      // last five characters are "xhtml", not ".html".
      boolean fRet = false;


      if (name.toLowerCase().endsWith(".html"))
         fRet = true;
      else if (name.toLowerCase().endsWith(".htm"))
         fRet = true;
      
      return(fRet);
   }


   // Main method for indexing htm file contents
   private void indexHTMLDoc(Reader reader, String docURI) {

      // When a writer exists, this method owns the reader: the finally block closes it even if
      // parsing or adding fails.
      if (_writer != null) {
         try {
            Document doc;
            // HTMLDocument builds the Lucene Document with docURI as its path; it is also the
            // source of the InterruptedException caught below.
            doc = HTMLDocument.Document(reader, docURI);
            _writer.addDocument(doc);
            
            // Close the file:
            reader.close();
         }
         catch (IOException ie) {
            debugLog("error indexing document:");
            debugLog("   '" + docURI + "'");
            handleException(ie);
         }
         catch (InterruptedException ie) {
            debugLog("interrupted while indexing document:");
            debugLog("   '" + docURI + "'");
            debugLog("   help index is probably incomplete");
            handleException(ie);
         }		
			finally {
				try {
					reader.close();
				}
				catch (IOException e) {
				}
			}
      }
      else
         debugLog("indexHtmlDoc: writer is null");      
   }
   
   /**
    * Reads the file as UTF-8 whatever charset the page declares, opening it by the decoded path of
    * the URI.
    */
   private void indexHTMLDoc(URI uri)
   {
      BufferedReader reader=null;
		URI relativedocuri = null;

		try {
			File file = new File(uri);
			reader = new BufferedReader(new InputStreamReader(
								  new FileInputStream(uri.getPath()),"UTF-8"));	  
		} catch (Exception e) {
			debugLog("error getting 'detected encoding' reader for document");
			debugLog("  '" + uri.toString() + "'");
			handleException(e);
		}

      // Reaching here with a null reader is only possible outside standalone mode, where
      // handleException does not throw.
      if (reader == null) {
         // Couldn't create a reader then just return
			// file exceptions are already logged above
         return;
      }  
      
		// The document path is relative to _masterDirURI. If that path is empty, it falls back to
		// the tail of the URI from relativeStringURI onward, so indexDirList and the String-argument
		// indexDirectory set relativeStringURI before this runs.
		String relativestring  = "";
      try {
         relativedocuri = HelpUtil.getRelativeURI(_masterDirURI, uri);
			String longuri = uri.toString();
			// Fallback tail: with relativeStringURI "/docs/" and uri
			// "file:/opt/help/docs/a/b.html", relativestring becomes "/docs/a/b.html".
			int relpoint = longuri.indexOf(relativeStringURI);
			relativestring = longuri.substring(relpoint,longuri.length());
      }
      catch (URISyntaxException e) {
         handleException(e);
      }
		String docuri;
		// The path relative to _masterDirURI is preferred; the tail from relativeStringURI is used
		// only when that relative path is empty.
		if (relativedocuri.getPath().length() != 0 )
			docuri = relativedocuri.getPath();
		else
			docuri = relativestring;

      indexHTMLDoc(reader, docuri);      
      // Counts files handed to the writer; outside standalone mode this includes ones whose
      // indexing failed and was only logged.
      _indexedFiles++;
   }

   /**
    * fCreate true makes Lucene start a new index at that location; false appends to an existing
    * one.
    */
   private IndexWriter getIndexWriter(URI indexWriteDirURI,boolean fCreate) {
      IndexWriter writer=null;
      
      try { 
         writer = new IndexWriter(new File(indexWriteDirURI), 
                                  new EnhancedStandardAnalyzer(), 
                                   fCreate);  
			// Raises the per-field term limit so long pages are not truncated at Lucene's default
			// count.
			writer.maxFieldLength=1000000;

		} catch (java.io.IOException e) {
         debugLog("error creating IndexWriter");
         handleException(e);
      }    
      return(writer);
   }

	// this _should_ be the master entry point to directory indexing
	//    recursive, within
   public void indexDirectory(URI dirURI){
	
		// Recursive depth-first walk: HTML files are indexed, subdirectories recursed into,
		// everything else counted as filtered, and every child, directories included, adds one to
		// _totalFiles.
		String dirpath = null;
		String normpath;
		File dirPayload = null;
			// go get the file contents
			normpath = HelpUtil.normalize(dirURI).getPath();
			dirpath = HelpUtil.getLocalizedPath(normpath);		
			dirPayload = new File(dirpath);
			if(dirPayload != null)
			{
				if(dirPayload.exists() && dirPayload.isDirectory())
				{
					// skip directories whose path below BEA_HOME (all of it when not below) mentions "core"
					if(dirPayload.toString().substring(dirPayload.toString().startsWith(BeaHome) ? BeaHome.length() : 0).indexOf("core") != -1)
					{
						System.out.println(" excluding "+dirPayload.toString());
						return;
					}
					System.out.println(" dir to index: " + dirURI.toString());
					File[] list = dirPayload.listFiles();
					// listFiles returns null on an I/O error, which the loop guard turns into an
					// empty listing.
					for(int i = 0; list != null && i < list.length; i++)
					{
						boolean toindex = shouldIndexFile(list[i].getName());
						if(toindex == true)
						{
							indexHTMLDoc(HelpUtil.normalize(list[i].toURI()));
						}
						else if( list[i].isDirectory())
						{
							_numDirs++;
							indexDirectory(list[i].toURI());
						}
						else
						{
							_filteredFiles++;
						}
						_totalFiles++;
					}
				}
			}
			
   }

   // indexes the html entries of a jar file
   public void indexJar(URI jarURI) throws Exception {
      // Each entry's bytes are read in full, decoded as UTF-8 and indexed from a StringReader; the
      // jar stream is closed in the finally block even if an entry fails.
      ByteArrayOutputStream content = new ByteArrayOutputStream();

      JarInputStream jin=null;
      JarEntry entry=null;
      byte[] buf=null;
      
		buf = new byte[BUF_SIZE];

      // Open the jar file    
      jin = new JarInputStream(new FileInputStream(jarURI.getPath()));
      
      try {
      while ((entry=jin.getNextJarEntry())!=null){
         
			boolean toindex = shouldIndexFile(entry.getName());

			if(toindex == true)
			{
				content.reset();
				int bRead = 0;

				// JarInputStream.read returns -1 at the end of the current entry, so this loop
				// reads exactly one entry.
				while ((bRead = jin.read(buf, 0, BUF_SIZE)) != -1)
					content.write(buf, 0, bRead);

				indexHTMLDoc(new StringReader(
								  content.toString("UTF-8") ),
								  new URL("jar:file://"
											 + jarURI.getPath().replace(_dirSep, '/') +
												"!/"  + entry.getName()).toString() );         
				_indexedFiles++;
			}
			else if( entry.isDirectory())
				_numDirs++;
			else
				_filteredFiles++;
			_totalFiles++;
      }
      } finally {
		jin.close();
      }
   }


   private void indexTopic(URI uri) throws Exception {
      BufferedReader reader=null;
      String docPath=null;

		// for backward compatibility if this is the stand alone scanner
      if (_standalone) {
         reader = new BufferedReader(new FileReader(new File(uri)));
      }
		
		URI doc = HelpUtil.normalize(uri);
		URI relativedoc=HelpUtil.getRelativeURI( _masterDirURI, doc );

      if (relativedoc != null)
         docPath = relativedoc.toString();
      else
         docPath = doc.toString();

      indexHTMLDoc(reader, docPath);
   }

	// wrapper around index directory method to
	// get everything set up properly
   public void indexDirectory(String url) throws Exception {
      _indexedFiles = 0;
      _totalFiles =0;
      _filteredFiles =0;
		_numDirs = 0;

		// For an existing directory File.toURI ends in '/', so "/opt/help/docs" becomes a URI
		// ending in "/docs/".
		URI uri = (new File(url)).toURI();
		System.out.println( "*** processing: " + uri.toString() + " ***" );
		String cross = HelpUtil.normalize(uri).toString();
		// Searching from length-2 skips the trailing slash: a normalized "file:/opt/help/docs/"
		// yields "/docs/", the fallback anchor for indexHTMLDoc(URI).
		relativeStringURI = cross.substring(cross.lastIndexOf("/",cross.length()-2));
		indexDirectory(uri);
			
      System.out.println("    indexed " + _indexedFiles + " of " + _totalFiles + " entries");
      System.out.println("       directories: " + _numDirs);
      System.out.println("       entries filtered: " + _filteredFiles);
   }


	// wrapper around indexJar method to get everything set up properly
   public void indexJar(String url) throws Exception {

      _indexedFiles = 0;
      _totalFiles =0;
      _filteredFiles =0;
		_numDirs = 0;
		// The argument must be a URI string such as "file:/opt/help/docs.jar", since indexJar
		// opens the jar from its path.
		URI uri = new URI(url);
		System.out.println( "*** processing: " + uri.toString() + " ***");
		indexJar(uri);
			
		String schemespart = uri.getSchemeSpecificPart();
		int lastSlash = schemespart.lastIndexOf("/");
		String root = schemespart.substring(lastSlash+1,schemespart.length());
      System.out.println("    indexed " + _indexedFiles + " of " + _totalFiles + " entries");
      System.out.println("       directories: " + _numDirs);
      System.out.println("       entries filtered: " + _filteredFiles);
   }
   
   // indexes each local directory of the given help path list
   public void indexDirList(ArrayList dirlist) {
      int indexedFiles = 0;
      int offset = 1;
      URL localPath = null;
      URI uri = null;
      if (dirlist == null)
         return;
		System.out.println("indexDirList size = " + dirlist.size());
         
      try {
         int listSize = dirlist.size();
         infoLog("indexDirList: indexing " + listSize + " URLs");
         Iterator lit = dirlist.iterator();
         while (lit.hasNext()) {
            Object entry = lit.next();
            // entries may be HelpPathEntry objects or plain URLs
            if ( entry instanceof HelpPathEntry)
               localPath  = ((HelpPathEntry)entry).getLocalPath();
            else
               localPath = (URL)entry;
            
            // startsWith("http") also skips https entries; offset still advances so the progress
            // count stays right.
            if (localPath.getProtocol().toLowerCase().startsWith("http")) {
               // we're not yet a web crawler
               infoLog("   not indexing 'http:' help path entry " + 
                       " (" + offset++ + " of " + listSize + ")");
               continue;
            }

            uri = new URI(localPath.toString());
            uri = HelpUtil.normalize(uri);            
            
            if (_standalone) {            
               infoLog("   indexing '" + 
                       HelpUtil.getLastPathComponent(uri) + "' (" + 
                       offset + " of " + listSize + ")");
            }
            else {
               infoLog("   processing '" + 
                       HelpUtil.getLastPathComponent(uri) + "' (" + 
                       offset + " of " + listSize + ")");               
            }
				String cross = uri.toString();
				int lastslashidx = cross.lastIndexOf("/",cross.length()-2);
				// Same tail computation as the String-argument indexDirectory, needed before
				// indexDirectory(uri) so fallback paths resolve for this entry.
				relativeStringURI = cross.substring(lastslashidx);
            indexDirectory(uri);
            System.out.println("    indexed " + _indexedFiles + " of " + _totalFiles + " entries");
            offset++;
         }
         // Outside standalone mode the caller must call closeIndex.
         if (_standalone) {
            // optimize and close the index
            closeIndex();
            infoLog("indexDirList: indexing complete (" + 
                    listSize + " URLs)");
         }
      } catch (URISyntaxException e) {
         debugLog("error creating URI from URL: '" +
					  localPath.toString() + "'");
         handleException(e);
      }
   }
   
   /**
    * Expects destination directory, content directory and create flag; args[1] goes only to
    * indexDirList, which treats it as a directory.
    */
   public static void main(String[]args) {
      try {
         if (args.length != 3) {
            System.err.println("Usage: " + "IndexHTML [destinationdir]  [<jar_files> | <directories>] [CreateNewIndexBoolean]");
            return;


         }
		 
			Date start = new Date();
                        URI destiLocation = null;
                                                                
                        
				// mkdirs creates the destination tree; the index itself goes to its "./index"
				// location.
				new File(args[0]).mkdirs();
				destiLocation = (new File(args[0])).toURI();    
			

         // Anything other than "true", ignoring case, parses as false and appends to an existing
         // index.
         boolean fCreate = Boolean.parseBoolean(args[2]);

				System.out.println("Destination Dir = "+destiLocation.toString());

         IndexHtml ti=new IndexHtml(true, destiLocation, fCreate);
   
			try{
				if(ti!=null){
					ArrayList dirList= new ArrayList();
					java.io.File payloadDir = new java.io.File(args[1]);
					URI coreLocation = payloadDir.toURI();    

					System.out.println("Content Dir = "+coreLocation.toString());
					// check on ... existence of dirs
					if(payloadDir.exists()){
						// A missing content directory leaves the list empty; indexDirList then
						// still closes the index in standalone mode.
						dirList.add(coreLocation.toURL());
					}else{
						System.out.println("IndexHtml: help dir is: '" + destiLocation.toString() + "'" );
						System.out.println("IndexHtml: content dir '" + coreLocation + "' does not exist, skipping");
					}
					// finally, call the utility
					ti.indexDirList(dirList);
				} 
			} catch (MalformedURLException mfe) {
				int status = -1;   
				System.out.println("IndexHtml: error processing dir '" + args[1] + "'");
				throw new RuntimeException(mfe);
			}

			Date end = new Date();

			// Elapsed wall-clock milliseconds for the whole run.
			System.out.print(end.getTime() - start.getTime());

			System.out.println(" total milliseconds");

      } catch (Exception e) {
         // Also catches the RuntimeExceptions that standalone handleException throws, so main
         // prints the failure and returns normally.
         System.out.println("IndexHtml caught a " + e.getClass() + "\n with message: " + e.getMessage());
         e.printStackTrace();
      }
   }

   
}
