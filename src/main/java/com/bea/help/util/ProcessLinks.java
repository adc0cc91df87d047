/*
 * Copies a tree of HTML pages from a source directory to a destination and rewrites each relative
 * anchor href into a javascript:reloadTOC call. main reads the encoding property into shared
 * static state, and check walks the tree and picks the stale files. processFile rewrites each of
 * those chunk by chunk, using the shared pattern and buffer, and counts every file it writes.
 */
package com.bea.help.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProcessLinks {

	/**
	 * Holds either a charset name or the marker "default", which makes processFile use FileReader
	 * and FileWriter with the platform encoding; main must set it before check runs.
	 */
	private static String _encodingStr = null;
	/**
	 * Reused for every file; each read is copied into a String of exactly charsRead characters
	 * before matching, so characters left over from earlier reads are never seen.
	 */
	private static char[] _buf = new char[65535];		// max buffer size!!!
	private static int _filesProcessed = 0;
	/**
	 * Group 1 is <a, 2 the attributes before href, 3 href= with its opening quote, 4 the link, 5
	 * the closing quote, 6 the remaining attributes and 7 the closing >. processFile copies groups
	 * 1 to 3 and 5 to 7 unchanged and rewrites only group 4.
	 */
	static Pattern _pattern = Pattern.compile("(<a)([^>]*)(href=['\"])([^'\"]*)(['\"])([^>]*)(>)", 
	                                          Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

	//
	// Main method
	//
	public static void main(String[] args) {

		if ( args.length < 2 ) {
			help();
			return;
		}

		_encodingStr = System.getProperty("workshop.help.encoding");
		if ( _encodingStr == null ) {
			System.out.println("ProcessLinks: workshop.help.encoding=null, using default");
			_encodingStr = "default";
		} else {
			System.out.println("ProcessLinks: workshop.help.encoding='"+_encodingStr+"'");
		}

		_filesProcessed = 0;

		check(new File(args[0]), new File(args[1]));

		System.out.println("ProcessLinks: "+_filesProcessed+" files processed");

	}

	// Print help/usage info
	private static void help() {
		System.out.println("Usage: java ProcessLinks srcdir destdir");
		System.out.println("    ProcessLinks processes all .html and .htm files under srcdir (recursively)");
		System.out.println("    and copies them to the same location under destdir. All relative");
		System.out.println("    links of the form <a href=\"[link]\"> are converted to");
		System.out.println("    <a href='javascript:reloadTOC(\"[link]\")'>");
	}

	// Recursively process srcdir into destdir, skipping files that are up to date
	private static void check(File srcdir, File destdir) {

		if ( srcdir == null || !srcdir.exists() ) {
			System.out.println("srcdir missing.");
			return;
		}

		if ( srcdir.isDirectory() ) {
			File[] srcFileList = srcdir.listFiles();
			// The output directory takes the source directory's own name, so check(docs, out)
			// writes into out/docs and nested folders are mirrored below it.
			String outdirName = destdir.getAbsolutePath() + "/" + srcdir.getName();
			File outdir = new File(outdirName); outdir.mkdirs();
			for (int k = 0; srcFileList != null && k < srcFileList.length; k++ ) {
				check(srcFileList[k], new File(outdirName));
			}
		} else if (srcdir.isFile()) {
			if (srcdir.getName().toLowerCase().endsWith(".html") || srcdir.getName().toLowerCase().endsWith(".htm")) {
				String outFileName = destdir.getAbsolutePath() + "/" + srcdir.getName();
				File outFile = new File(outFileName);
				// A file is rewritten only when no output exists or the source is newer, so reruns
				// skip unchanged pages and do not count them.
				if ( (!outFile.exists()) || srcdir.lastModified() > outFile.lastModified() ) {
					processFile(srcdir, new File(outFileName));
				}
			}
		}

	}


	// go process that file
	private static void processFile(File srcFile, File outFile) {

		StringBuffer outputBuffer = new StringBuffer((int)(srcFile.length()*1.1));
		Reader inf = null;
		try {
			if ( _encodingStr.equals("default") ) {
				inf = new FileReader(srcFile);
			} else {
				inf = new InputStreamReader(new FileInputStream(srcFile),_encodingStr);
			}
			int inPos = 0;
			int charsRead = 0;
			// read the next buffer's worth of data
			while ( (charsRead = inf.read(_buf)) != -1 ) {
				int bufPos = 0;
				String buffer = new String(_buf,0,charsRead);
				Matcher matcher = _pattern.matcher(buffer);
				// handle all iterations of the pattern
				while ( matcher.find() ) {
					// append the data between the previous anchor tag and this one
					outputBuffer.append(buffer.substring(bufPos,matcher.start()));
					bufPos = matcher.end();

					// whack the anchor tag and rewrite it as some call to javascript
					// put javascript call in as necessary and rewrite the tag
					String hrefString = buffer.substring(matcher.start(4),matcher.end(4));

					// Links containing core/index.html, absolute http, https or ftp URLs, and
					// links that already use javascript: keep their href as it is.
					boolean isLocal = 
			        	( 
								hrefString.indexOf("core/index.html") < 0 &&
								!hrefString.toLowerCase().startsWith("http://") &&
								!hrefString.toLowerCase().startsWith("https://") &&
								!hrefString.toLowerCase().startsWith("ftp://") &&
								!hrefString.toLowerCase().startsWith("javascript:")
							);

					outputBuffer.append(buffer.substring(matcher.start(1),matcher.end(3)));
					// The link is wrapped in the quote opposite to the attribute's, so the
					// JavaScript string does not end the attribute: href="page.html" becomes
					// href="javascript:reloadTOC('page.html')".
					String q = buffer.charAt(matcher.start(5)) == '\'' ? "\"" : "'";	// the other quote
					if ( isLocal ) {
        	  	outputBuffer.append("javascript:reloadTOC(" + q);
						// A fragment-only link is prefixed with the page's own folder and file
						// name, so #s in topics/a.html becomes reloadTOC('../topics/a.html#s').
						if ( hrefString.startsWith("#") ) {
							outputBuffer.append("../" + srcFile.getParentFile().getName() + "/" + srcFile.getName());
						}
						outputBuffer.append(hrefString);
	          outputBuffer.append(q + ")");
					} else {
						outputBuffer.append(hrefString);
					}
					outputBuffer.append(buffer.substring(matcher.start(5),matcher.end(7)));
				}
				// output the remaining data after the last anchor tag
				outputBuffer.append(buffer.substring(bufPos));
			}
		} catch (IOException e) {
			System.err.println("IO Exception reading file " + srcFile.toString());
			e.printStackTrace(System.err);
			// A read failure writes nothing, leaves any earlier output in place and does not count
			// the file.
			return;
		} finally {
			try {
				if (inf != null)
					inf.close();
			} catch (IOException ex) {
			}
		}

		Writer outf = null;
		try {
			if ( _encodingStr.equals("default") ) {
				outf = new FileWriter(outFile);
			} else {
				outf = new OutputStreamWriter(new FileOutputStream(outFile),_encodingStr);
			}
			outf.write(outputBuffer.toString());
			// The count grows only after the whole buffer has been written, and main reports the
			// total.
			_filesProcessed++;
		} catch (IOException e) {
			System.err.println("IO Exception writing file " + outFile.toString());
			e.printStackTrace(System.err);
			return;
		} finally {
			try {
				if (outf != null)
					outf.close();
			} catch (IOException ex) {
			}
		}

	}

}	// public class ProcessLinks
