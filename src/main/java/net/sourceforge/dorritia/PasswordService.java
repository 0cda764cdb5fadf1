package net.sourceforge.dorritia;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/** Turns passwords into the one-way form in which they are stored */
public final class PasswordService {

	/** The one instance of this class */
	private static PasswordService instance;

	/** Use getInstance */
	private PasswordService(){
	}

	/** Returns the one instance of this class */
	public static synchronized PasswordService getInstance(){
		if(instance == null)
			instance = new PasswordService();
		return instance;
	}

	/** Returns the SHA-1 hash of the password, Base64-encoded; the same
	 * password always gives the same text */
	public String encrypt(String plaintext){
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			return Base64.getEncoder().encodeToString(md.digest(plaintext.getBytes("UTF-8")));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
