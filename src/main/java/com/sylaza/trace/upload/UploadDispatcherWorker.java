/*
 * Reads host groups from the classpath resource upload.xml and runs one UploadJob per host on a
 * shared two-thread pool. The main method calls loadXml first, which fills the static webs and
 * apps lists through parseGroup. Web hosts are submitted before app hosts, and the pool is then
 * shut down. Each job logs its start, sleeps ten seconds and logs how long it took.
 */
package com.sylaza.trace.upload;

import com.sylaza.trace.TraceXml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 归集日志的主节点
 *
 */
public class UploadDispatcherWorker
{
	private final static Logger LOG = Logger.getLogger(UploadDispatcherWorker.class);
	
	/**
	 * With two threads, at most two jobs run at once; the other hosts wait in the pool's queue.
	 */
	private final static ExecutorService execService = Executors.newFixedThreadPool(2);
	
	private final static String UPLOAD_XML = "upload.xml";
	
    /**
     * These start empty and are replaced by loadXml, so if loading fails main submits no jobs.
     */
    private static List<Host> webs = new ArrayList<Host>();
    
    private static List<Host> apps = new ArrayList<Host>();
    
    private static class Host {
    	
    	private String ip;
    	
    	private String username;
    	
    	private String password;

		public Host(String ip, String username, String password) {
			super();
			this.ip = ip;
			this.username = username;
			this.password = password;
		}

		public String getIp() {
			return ip;
		}

		public String getUsername() {
			return username;
		}

		public String getPassword() {
			return password;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("{ ").append("ip=").append(ip).append(", username=");
			sb.append(username).append(", password=").append(password).append("}");
			
			return sb.toString();
		}
    }
    
    /**
     * Builds a Host for each host child of the named group element. A host's own username or
     * password attribute overrides the group value: with group username="a", a host without a
     * username gets "a". A missing group element makes getChild return null, and the next line
     * throws.
     */
    private final static List<Host> parseGroup(Element root, String type) {
    	List<Host> hosts = new ArrayList<Host>();
    	Element group = root.getChild(type);
    	String defaultUserName = group.getAttributeValue("username");
    	String defaultPassword = group.getAttributeValue("password");
    	List<Element> eHosts = (List<Element>) group.getChildren("host");
    	for(Element e : eHosts) {
    		String ip = e.getAttributeValue("ip");
    		String username = e.getAttributeValue("username", defaultUserName);
    		String password = e.getAttributeValue("password", defaultPassword);
    		Host host = new Host(ip, username, password);
    		
    		hosts.add(host);
    	}
    	
    	return hosts;
    }
    
    private final static void loadXml() {
    	SAXBuilder builder = new SAXBuilder();
		InputStream is = null;
		try {
			is = TraceXml.class.getClassLoader().getResourceAsStream(UPLOAD_XML);
			Document doc = builder.build(is);
			Element root = doc.getRootElement();
			// The web group is assigned before the app group is parsed, so if the app group fails,
			// webs keeps the new hosts and apps keeps its earlier value.
			webs = parseGroup(root, "web");
			apps = parseGroup(root, "app");
		} catch (Exception e) {
			// All parse errors are only logged here, so main still runs with whatever lists are
			// set.
			LOG.error("Load upload.xml failure!", e);
		}finally{
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				LOG.error("Load upload.xml failure!", e);
			}
		}
    }
	
	public static void main(String[] args) {
		loadXml();
		
		for (Host host : webs) {
			String ip = host.getIp();
			String username = host.getUsername();
			String password = host.getPassword();
			Runnable runnable = new UploadJob(ip, username, password);
			
			execService.execute(runnable);
		}
		
		for (Host host : apps) {
			String ip = host.getIp();
			String username = host.getUsername();
			String password = host.getPassword();
			Runnable runnable = new UploadJob(ip, username, password);
			
			execService.execute(runnable);
		}
		
		// shutdown lets queued jobs finish but accepts no new ones; main returns without waiting
		// for them.
		execService.shutdown();
	}
	
	private static class UploadJob implements Runnable {
		
		/** 要归集的机器ip */
		private String ip;
	
		/** 该机器上该类型的用户名 */
		private String username;
		
		/** 该机器上该类型的密码 */
		private String password;
		
		public UploadJob(String ip, String username, String password) {
			this.ip = ip;
			this.username = username;
			this.password = password;
		}

		@Override
		public void run() {
			long starttime = System.currentTimeMillis();
			LOG.info("ip: " + ip + ", username: " + username + ", job start.");
			
			try {
				// Interruption is only printed; the end log still runs and reports the shorter
				// elapsed time.
				Thread.sleep(1000 * 10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			LOG.info("ip: " + ip + " job end. costtime: " + (System.currentTimeMillis() - starttime) + "ms");
		}
		
	}
}
