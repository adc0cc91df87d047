/*
 * Reads WebLogic management data through MBeans. getMBeanHome logs in with the stored principal
 * and credentials and looks up an MBeanHome by JNDI name; the server-name, runtime-attribute,
 * cluster-map and cluster-member methods are built on it, and the session and address helpers read
 * the tables those return. The credentials are static, so they are shared by every caller and
 * every instance. Most methods catch exceptions, log them at severe level and return an empty or
 * partial result; getServerName(PrintWriter) throws AssertionError instead, and
 * getClusterServerNames lets exceptions propagate.
 */
package com.bea.clusterstress.helper;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;

import weblogic.jndi.Environment;
import weblogic.management.MBeanHome;
import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.runtime.ClusterRuntimeMBean;
import weblogic.management.runtime.ServerRuntimeMBean;

/**
 *	This class is the static utility class for performing most of the MBean tasks
 *	simply and quickly.
 */

public final class MBeanHelper
{
  /**
   * Every failure here is logged at severe level through LogHelper, which loads helper.properties
   * on its first call.
   */
  private static int LOG_TYPE = IHelperConstants.LOG_SEVERE;

  /**
   * Copied once, when this class initializes, after the IHelperConstants static block has run;
   * after that only setMBeanSecurity changes these values.
   */
  private static String m_username = IHelperConstants.DEFAULT_SECURITY_PRINCIPAL;    // Default WebLogic Username.
  private static String m_password = IHelperConstants.DEFAULT_SECURITY_CREDENTIALS;    // Default WebLogic Password.

  private static String serverName = null;

  public MBeanHelper()
  {
    System.out.println("Hey, I've been instantiated again!");
  }

  /**
   * Although this is an instance method, it writes static fields, so the new login applies to
   * every later lookup by every caller.
   */
  public void setMBeanSecurity(String user, String password)
  {
    m_username = user;
    m_password = password;
  }

  /**
   * Builds a new table on each call; Hashtable rejects null values, so a null user or password set
   * earlier makes put throw NullPointerException.
   */
  public Hashtable getMBeanSecurity()
  {
    Hashtable hashy = new Hashtable();
    hashy.put("PRINCIPAL",m_username);
    hashy.put("CREDENTIALS", m_password);
    return hashy;
  }


  /**
   * s is a JNDI name such as the local or admin management home. Any failure, whether in the login
   * or in the lookup, is logged and yields null.
   */
  public static MBeanHome getMBeanHome(String s)
  {
    MBeanHome mbeanHome = null;
    Environment env = new Environment();

    try
    {
      env.setSecurityPrincipal(m_username);
      env.setSecurityCredentials(m_password);

      Context ic = env.getInitialContext();

      // The context is closed in finally even when the lookup throws; the returned MBeanHome is
      // used after its context is closed.
      try {
        mbeanHome = (MBeanHome) ic.lookup(s);
      } finally {
        ic.close();
      }
    }
    catch (Exception eek)
    {
      LogHelper.log(LOG_TYPE, "Could not obtain mbeanHome. exception is :" + eek);
      eek.printStackTrace();
    }

    return mbeanHome;
  }


	public static String getServerName()
	{
	  if(serverName != null) return serverName;

	  return getServerName(new PrintWriter(System.out, true));
	}

  public static String getServerName(PrintWriter out)
  {
    if ( serverName != null ) {
      return serverName;
    }
    // Queries the server's own runtime MBeanServer through java:comp/env, so this works only
    // inside a component's JNDI environment. The ServerRuntime key of the first WorkManagerRuntime
    // name that has one is the answer; for example, a name carrying ServerRuntime=ms1 returns
    // "ms1".
    try {
      Context ic = new InitialContext();
      javax.management.MBeanServer mbServer =
          (MBeanServer)ic.lookup("java:comp/env/jmx/runtime");
      Set wlsWorkSet =
          mbServer.queryNames(null, new ObjectName("*:*,Type=WorkManagerRuntime"));
      for (Iterator it=wlsWorkSet.iterator(); it.hasNext();)
      {
        ObjectName wlsRT = (ObjectName) it.next();
        String sName = wlsRT.getKeyProperty("ServerRuntime");
        if ( sName != null ) {
              return sName;
        }
      }
    } catch(Exception e) {
        // Any failure becomes an AssertionError; the MBeanHome fallback below is used only when
        // the query succeeds but no name carries a ServerRuntime key.
        e.printStackTrace(out);
        throw new AssertionError(e.getMessage());
    }
    return getServerNameDeprecated();
  }

  /**
   * Looks up the server name through the local MBeanHome.
   */
	public static String getServerNameDeprecated()
	{
    // This local shadows the static serverName field, so the result is not cached. The method
    // returns "" on any failure and never returns null.
    String serverName = null;

    try
    {
      MBeanHome mbeanHome = getMBeanHome("weblogic.management.home.localhome");
      serverName = mbeanHome.getMBeanServer().getServerName();

      if (serverName == null)
      {
        serverName = "";
        LogHelper.log(LOG_TYPE,"getServerName() returned a null server name, throwing exception.");
        throw new Exception("getServerName() returned a null server name.");
      }

      if (serverName == "")
      {
        LogHelper.log(LOG_TYPE,"getServerName() returned a blank server name, throwing exception.");
        throw new Exception("getServerName() returned a blank server name.");
      }

    }
    catch (Exception eek)
    {
      LogHelper.log(LOG_TYPE, "Could not obtain server name. exception is :" + eek);
      eek.printStackTrace();
      serverName = "";
    }

    return serverName;
  }

  /**
   * Looks up the server name through the local MBeanHome; the argument is ignored.
   */
	public static String getServerName(String uselessString)
	{
    // Same steps and the same empty-string result as getServerNameDeprecated.
    String serverName = null;

    try
    {
      MBeanHome mbeanHome = getMBeanHome("weblogic.management.home.localhome");
      serverName = mbeanHome.getMBeanServer().getServerName();

      if (serverName == null)
      {
        serverName = "";
        LogHelper.log(LOG_TYPE,"getServerName() returned a null server name, throwing exception.");
        throw new Exception("getServerName() returned a null server name.");
      }

      if (serverName == "")
      {
        LogHelper.log(LOG_TYPE,"getServerName() returned a blank server name, throwing exception.");
        throw new Exception("getServerName() returned a blank server name.");
      }

    }
    catch (Exception eek)
    {
      LogHelper.log(LOG_TYPE, "Could not obtain server name. exception is :" + eek);
      eek.printStackTrace();
      serverName = "";
    }

    return serverName;
  }

  /**
   * For a non-null name the admin branch stores only the address, port and domain, so this returns
   * null.
   */
  public static String getServerState(String serverName)
  {
    return (String) getServerRuntimeInfo(serverName).get("Server State");
  }
  public static String getServerState()
  {
    return (String) getServerRuntimeInfo(null).get("Server State");
  }

  /**
	 *	This utility method returns a Hashtable containing several runtime attributes
	 *	of the server to which the runtime info has been requested.
	 *	@param serverName The name of the server for which runtime info is desired.
	 *	If this value is null, the local server's info will be returned.
	 */
	public static Hashtable getServerRuntimeInfo(String serverName)
	{
    // On an exception the entries already stored are returned. Hashtable.put with a null value,
    // such as a null admin host, throws NullPointerException, which ends up in the catch and cuts
    // the table short.
    Hashtable serverInfo = new Hashtable();
    ServerMBean[] tempAdmin = null;
    int k = 0;
	  Object tmp = null;
    try
    {
      if(serverName == null)
      {
        MBeanHome mbeanHome = getMBeanHome("weblogic.management.home.localhome");
        ServerRuntimeMBean sr = (ServerRuntimeMBean)mbeanHome.getRuntimeMBean(mbeanHome.getMBeanServer().getServerName(), "ServerRuntime");
        serverInfo.put("Domain Name", mbeanHome.getDomainName());
        // The activation time is in milliseconds since the epoch and is stored as a Date string.
        tmp = new java.util.Date(sr.getActivationTime());
        serverInfo.put("Activation Time",tmp.toString());
        tmp = new Integer(sr.getAdministrationPort());
        serverInfo.put("Admin Port",tmp.toString());
        serverInfo.put("Admin Server",sr.getAdminServerHost());
        tmp = new Integer(sr.getAdminServerListenPort());
        serverInfo.put("Admin Server Port",tmp.toString());
        serverInfo.put("Working Directory", sr.getCurrentDirectory());
        tmp = new Integer(sr.getOpenSocketsCurrentCount());
        serverInfo.put("Current Open Sockets",tmp.toString());
        tmp = new Integer(sr.getRestartsTotalCount());
        serverInfo.put("Restart Count",tmp.toString());
        tmp = new Long(sr.getSocketsOpenedTotalCount());
        serverInfo.put("Total Open Sockets",tmp.toString());
        tmp = sr.getListenAddress();
        String tmpString = (String) tmp;
        // keep the part after a leading "/", otherwise the part before a "/", if any
        System.out.println( "TMP_DEBUG: original listenAddress was: " + tmpString);
        if (tmpString.indexOf("/")==0)
          tmp = tmpString.substring(1);
        else if (tmpString.indexOf("/") > 0)
          tmp = tmpString.substring(0, tmpString.indexOf("/"));

        serverInfo.put("Listen Address",(String)tmp);
        tmp =  new Integer(sr.getListenPort());
        serverInfo.put("Listen Port",tmp.toString());

        tmp = new Integer(sr.getSSLListenPort());
        serverInfo.put("SSL Listen Port",tmp.toString());
        serverInfo.put("Server State",sr.getState());
        serverInfo.put("WLS Version",sr.getWeblogicVersion());
      }
      else
      {
        // Scans the configured servers of the active domain, and only a server whose name matches
        // adds its address and port; with no match the table holds just the domain name.
        MBeanHome mbeanHome = getMBeanHome("weblogic.management.adminhome");
        tempAdmin = mbeanHome.getActiveDomain().getServers();
        for(int i=0; i<tempAdmin.length; i++)
        {
          if(tempAdmin[i].getName().equals(serverName))
          {
            serverInfo.put("Listen Address",tempAdmin[i].getListenAddress().substring(tempAdmin[i].getListenAddress().indexOf("/")+1));
            serverInfo.put("Listen Port",new Integer(tempAdmin[i].getListenPort()).toString());
          }
        }
        serverInfo.put("Domain Name", mbeanHome.getDomainName());
      }
    }
    catch (Exception eek)
    {
      LogHelper.log(LOG_TYPE, "Could not obtain serverMBean info :" + eek);
      eek.printStackTrace();
    }

    return serverInfo;
	}

	public static Hashtable getServerRuntimeInfo()
	{
	  return getServerRuntimeInfo(null);
	}

	/**
	 * Maps each cluster member's name to its ClusterRuntimeMBean as seen from the local server,
	 * plus the key "Server Names" holding the String[] of members, so callers must cast according
	 * to the key. If the local server has no cluster runtime, the resulting NullPointerException
	 * is caught and the table comes back empty.
	 */
	public static Hashtable getClusterRuntimeInfo()
	{

    Hashtable clusterData = new Hashtable();
    try
    {
      MBeanHome MbH = getMBeanHome("weblogic.management.home.localhome");
      String sName;

      sName = MbH.getMBeanServer().getServerName();

      ClusterRuntimeMBean localCluster = ((ServerRuntimeMBean)MbH.getRuntimeMBean(sName, "ServerRuntime")).getClusterRuntime();

      String[] names = localCluster.getServerNames();

      clusterData.put("Server Names", names);

      // The local server's entry comes from the runtime already fetched, and the loop skips that
      // name so it is not looked up twice.
      clusterData.put(sName, localCluster);

      for(int i=0; i<names.length; i++)
      {
        if(!names[i].equals(sName))
        {
          clusterData.put(names[i], ((ServerRuntimeMBean)MbH.getRuntimeMBean(names[i], "ServerRuntime")).getClusterRuntime());
        }
      }


      // Prints every key to stdout, including "Server Names".
      for(Enumeration e = clusterData.keys(); e.hasMoreElements(); )
      {
        System.out.println("Key names: " + e.nextElement());
      }

    }
    catch (Exception eek)
    {
      LogHelper.log(LOG_TYPE, "Could not obtain clusterMBean info: " + eek);
      eek.printStackTrace();
    }

    return clusterData;
  }


  /**
   * Collects every configured server assigned to any cluster. The TreeSet sorts the names
   * alphabetically and drops duplicates. There is no catch, so failures propagate to the caller.
   */
  public static String[] getClusterServerNames()
  {
  	TreeSet set = new TreeSet();

    MBeanHome mbeanHome = getMBeanHome("weblogic.management.adminhome");

    DomainMBean domain = mbeanHome.getActiveDomain();

    ServerMBean[] servers = domain.getServers();

    for (int i = 0; i < servers.length; i++)
    {
      if ( servers[i].getCluster() != null )
      {
        set.add(servers[i].getName());
      }
    }

    // The iterator walks the set in sorted order, so the array is sorted as well.
    String[] ret = new String[set.size()];
  	Iterator it = set.iterator();

  	int i = 0;
  	while(it.hasNext())
  	{
  	  ret[i++] = (String) it.next();
  	}

  	return ret;
  }

  /**
   * Rebuilds the whole cluster map on each call; an unknown name, or a member whose runtime could
   * not be read, gives 0.
   */
  public static long getPrimarySessionCount(String serverName)
  {
    Hashtable clusterData = getClusterRuntimeInfo();
    ClusterRuntimeMBean crm = null;
    crm = (ClusterRuntimeMBean) clusterData.get(serverName);

    if(crm == null)
    {
      return 0L;
    }
    else
    {
      return crm.getPrimaryCount();
    }
  }

  /**
   * A null crm raises NullPointerException, which is turned into 0.
   */
  public static long getPrimarySessionCount(ClusterRuntimeMBean crm)
  {
    long primaryCount = 0L;

    try
    {
      primaryCount = crm.getPrimaryCount();
    }
    catch(NullPointerException npe)
    {
      primaryCount = 0L;
    }

    return primaryCount;
  }

  /**
   * Returns the secondary distribution names, not a count; an unknown name gives the one-element
   * array {"n/a"}.
   */
  public static String[] getSecondarySessionCount(String serverName)
  {
    Hashtable clusterData = getClusterRuntimeInfo();
    ClusterRuntimeMBean crm = null;
    String[] secondaryServer = {"n/a"};
    crm = (ClusterRuntimeMBean) clusterData.get(serverName);

    if(crm == null)
    {
      return secondaryServer;
    }
    else
    {
      return crm.getSecondaryDistributionNames();
    }
  }

  /**
   * If crm is null the call throws before assigning, so the {"n/a"} array is returned.
   */
  public static String[] getSecondarySessionCount(ClusterRuntimeMBean crm)
  {
    String[] secondaryServer = {"n/a"};

    try
    {
      secondaryServer = crm.getSecondaryDistributionNames();
    }
    catch(NullPointerException npe)
    {
      secondaryServer[0] = "n/a";
    }

    return secondaryServer;
  }

  public static String getServerAddressPort(String serverName)
  {
     Hashtable serverInfo = getServerRuntimeInfo(serverName);
     StringBuffer buf = new StringBuffer();
     buf.append((String)serverInfo.get("Listen Address"));
     buf.append(":");
     buf.append((String)serverInfo.get("Listen Port"));
     return buf.toString();
  }

}
