package com.bea.help.search;

import com.bea.help.util.EnhancedStandardAnalyzer;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.store.FSDirectory;

/**
 * SearchHtml handles the interaction with the Lucene indexing and searching engine.
 */
public class SearchHtml
{

  /**
   * Constructor
   */
  public SearchHtml()
  {
  }

  /**
   * search and generate result list for jsp to display
   *
   * @param directory directory that index is stored in, as a URL
   * @param queryString string to search for
   * @param locale which locale to search under
   */
  public SearchHit[] query(URL directory, String queryString, Locale locale) throws Exception {
  	// Only the language code is kept, so "en_US" and "en_GB" both give "en".
  	String localeTxt = locale.getLanguage();
    ArrayList englishHits = new ArrayList();      // holds the English search hits
    List localizedHits = new ArrayList();       // holds the localized search hits
    List allHits = new ArrayList();       // holds all the search hits, localized first
    SearchHit hits[];
    // try to trap null queryString
    if (queryString == null) {
      return new SearchHit[0];
    } else {
        // Only the file part of the URL is used, so the index must sit on a local file path. The
        // false argument opens an existing index and does not create one.
        IndexReader ir = IndexReader.open(FSDirectory.getDirectory(new File(directory.getFile()), false));
        Searcher searcher = new IndexSearcher(ir);
        try {
        
        EnhancedStandardAnalyzer notStoplistAnalyzer = new EnhancedStandardAnalyzer();
        QueryParser parser = new QueryParser("contents", notStoplistAnalyzer); 
        // Terms joined without an explicit operator must all match.
        parser.setOperator(QueryParser.DEFAULT_OPERATOR_AND);
        // Rewritten before parsing so that lower-case and/or/not act as operators.
        queryString = processQueryString(queryString);
        Query query = parser.parse(queryString);
        Hits searchHits = searcher.search(query);

        // Hits are visited in Lucene's order, and each list keeps that order.
        for (int i = 0; i < searchHits.length(); i++)
        {
            Document doc = searchHits.doc(i);
            // Preparing the Title to retrieve
            String titleString = doc.get("title");

            // Null and empty titles both become "No title", so every hit has a title to display.
            if ( titleString == null) {
                titleString = "No title";
            }
            else if (titleString.length() == 0) {
                titleString = "No title";
            }
            // output if the language is in English
            if ( localeTxt == "en")
            {
                // to put the searchHit to arraylist
                englishHits.add(new SearchHit(titleString,
	                                             searchHits.score(i),
	                                             doc.get("url"),
	                                             doc.get("area")));
            }
            else {
               // if language is not in English then keep English files apart from localized ones
                if (doc.get("url").contains("en-us"))
                {
                    // to put the searchHit to arraylist
                    englishHits.add(new SearchHit(titleString,
	                                             searchHits.score(i),
	                                             doc.get("url"),
	                                             doc.get("area")));
                    
                } else {
                    // to put the searchHit to arraylist
                    localizedHits.add(new SearchHit(titleString,
	                                             searchHits.score(i),
	                                             doc.get("url"),
	                                             doc.get("area")));

                }
            }

        }  // end for loop

        // localized hits, if any, are listed ahead of the English ones
        if (localizedHits.size() != 0)
        {
            // Localized hits come first and English ones after. Each group keeps Lucene's order.
            allHits.addAll(localizedHits);
            allHits.addAll(englishHits);
        }
        else
        {
            allHits.addAll(englishHits);
        }
        
        hits = (SearchHit[]) allHits.toArray(new SearchHit[allHits.size()]);
        // Closed only after every document has been read, because Hits fetches documents as they
        // are requested.
        } finally {
            searcher.close();
            ir.close();     // the searcher leaves a reader that it was given open
        }
    }

    return hits;
    }          // end query

    /**
     * This method processes the query to convert the operation commands (AND, OR, NOT)
     * from lower case to upper case and leaves other search terms in original case.
     * Terms with a prefix that is not a known field name are quoted.
     */
    private String processQueryString (String queryString)
    {
        StringBuffer processedQueryString = new StringBuffer();
        StringTokenizer st = new StringTokenizer(queryString);
        while (st.hasMoreTokens())
        {
            // Tokens are split on whitespace and every token is followed by one space, so the
            // result ends with a space.
            String s = st.nextToken();
            int idx = 0;
            // A colon at position 0 is not a field prefix, so ":x" passes through unquoted.
            if ((idx=s.indexOf(":")) > 0)
            {
                String fieldName = s.substring(0, idx);
                if (!fieldName.equals("title") && !fieldName.equals("contents") &&
                       !fieldName.equals("url") && !fieldName.equals("area"))
                {
                    // Quoting turns an unknown prefix into phrase text instead of a field name, so
                    // "foo:bar" becomes "\"foo:bar\"".
                    s = "\"" + s + "\"";
                }
                processedQueryString.append(s + " ");
            }
            else if (s.equalsIgnoreCase("and") || s.equalsIgnoreCase("or") || s.equalsIgnoreCase("not"))
            {
                // For example, "java or jsp" becomes "java OR jsp ".
                processedQueryString.append(s.toUpperCase() + " ");
            }
            else
            {
                processedQueryString.append(s + " ");
            }
        }
        return processedQueryString.toString();
    }
}
