/*
 * Keeps one shared table of entries keyed by short numeric id strings, which register fills in
 * from a static counter, and builds random alphanumeric tokens from a shared SecureRandom.
 * getInstance creates the shared registry on first call, though the public constructor can also
 * make separate ones.
 */
package net.valsarex;

import java.security.SecureRandom;
import java.util.HashMap;
import callback.Listener;
import openhttp.callback.RequestCallback;

public class SessionRegistry {
	public HashMap<String,RegistryEntry> entries;
	public static SessionRegistry instance;
	public final String alphabet;
	/**
	 * Static, so ids keep rising across every registry instance; the first id handed out is 1.
	 */
	private static int counter;
	private static final SecureRandom random = new SecureRandom();
	public static class RegistryEntry{
		public Listener link;
		public RequestCallback peer;
		public String label;
	}
	public static SessionRegistry getInstance(){
		if(instance==null){
			instance=new SessionRegistry();
		}
		return instance;
	}
	public SessionRegistry(){
		entries=new HashMap<String,RegistryEntry>();
		this.alphabet="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"; 
	}
	public static int nextId(){
		return ++counter;
	}
	public String register(RegistryEntry en){
		int id=nextId(); 
		try {
			// The third registration is stored under "3", and that id is returned even if the put
			// throws.
			entries.put(""+id,en);
		}catch(Throwable e){
			e.printStackTrace();
		}
		return ""+id;
	}
	public String randomToken(){
		// Length runs 3 to 23: a draw of 0.5 gives ceil(13.0), so 13 characters.
		int length=(int) Math.ceil(3+ random.nextDouble()*20);
		char[] chars=this.alphabet.toCharArray();
		int alphabetSize=chars.length;
		StringBuffer sb=new StringBuffer();
		for(int n=0;n<length;n++){
			int idx=random.nextInt(alphabetSize);
			sb.append(chars[idx]); 
		}
		
		return sb.toString();
	}
}
