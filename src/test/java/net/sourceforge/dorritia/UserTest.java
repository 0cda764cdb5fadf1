package net.sourceforge.dorritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The account checks of User, with PasswordService */
public class UserTest {

	/** Returns a user with every field set */
	private static User user() {
		return new User("member", "secret", "normal", "name@host.tld", "Member", "Aalborg", "Denmark");
	}

	/** Only an address of the form name@host.tld is valid */
	@Test
	public void emailIsChecked() {
		User u = user();
		assertTrue(u.isEmailValid());
		u.setEmail("name.host.tld");
		assertFalse(u.isEmailValid());
		assertFalse(new User().isEmailValid());
	}

	/** isAllSet is false while one field is empty */
	@Test
	public void allSetNeedsEveryField() {
		User u = user();
		assertTrue(u.isAllSet());
		u.setCity("");
		assertFalse(u.isAllSet());
	}

	/** The password is kept encrypted, and checked against the encrypted form */
	@Test
	public void passwordIsKeptEncrypted() {
		PasswordService service = PasswordService.getInstance();
		User u = user();
		assertTrue(u.checkPassword(service.encrypt("secret")));
		assertFalse(u.checkPassword(service.encrypt("other")));
		u.setPassword("other");
		assertEquals(service.encrypt("other"), u.getPassword());
		assertFalse("other".equals(u.getPassword()));
	}
}
