package com.bea.help.search;

/**
 * Stores a hit from a Lucene search.
 */
public class SearchHit
{
    private String _title;
    /**
     * The Lucene score for this hit. SearchHtml orders its results by locale group and not by this
     * value.
     */
    private float  _score;
    private String _url;
    private String _area;

	/**
     * Creates a new SearchHit object
     * @param title          Title of topic
     * @param score          Score rating for the topic
     * @param url            URL for topic
     * @param area           Area describing the area
     */
    public SearchHit(String title, float score, String url, String area)
	{
        _title = title;
        _score = score;
        _url   = url;
        _area  = area;
    }

    /**
     *  Sets the tite of the topic   
     */
    public String setTitle(String title)
    {
      // Each setter returns the value it has just stored instead of void, so a call can be used as
      // an expression.
      _title = title;
      return _title;
    }

    /**
     *  Returns the tite of the topic   
     */
    public String getTitle()
    {
      return _title;
    }

    /**
     *  Sets the score of the topic   
     */
    public float setScore(float score)
    {
      _score = score;
      return _score;
    }

    /**
     *  Returns the score of the topic   
     */
    public float getScore()
    {
      return _score;
    }

    /**
     *  Sets the url of the topic   
     */
    public String setUrl(String url)
    {
      _url = url;
      return _url;
    }

    /**
     *  Returns the url of the topic   
     */
    public String getUrl()
    {
      return _url;
    }

    /**
     *  Sets the area of the topic   
     */
    public String setArea(String area)
    {
      _area = area;
      return _area;
    }

    /**
     *  Returns the area of the topic   
     */
    public String getArea()
    {
      return _area;
    }
}
