package com.bea.help.util;

import org.apache.lucene.analysis.standard.StandardAnalyzer;

/**
 * The analyzer of the help index and of its queries: Lucene's standard tokenizer and
 * lower-casing, with an empty stop list, so every word can be searched.
 */
public class EnhancedStandardAnalyzer extends StandardAnalyzer
{
  public EnhancedStandardAnalyzer()
  {
    super(new String[0]);
  }
}
