package net.sourceforge.dorritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The references that UserComponent keeps on both sides, for users and groups */
public class UserComponentTest {

	/** Returns a group with the given ID and no references */
	private static UserGroup group(int id) {
		return new UserGroup(id, "group" + id, new ArrayList(), new ArrayList());
	}

	/** Returns a user with every field set */
	private static User user() {
		return new User("member", "secret", "normal", "m@mail.example", "Member", "Aalborg", "Denmark");
	}

	/** A user in two groups is listed as a child in each */
	@Test
	public void userJoinsTwoGroups() {
		User u = user();
		UserGroup a = group(1);
		UserGroup b = group(2);
		u.addParent(a);
		b.addChild(u);
		assertEquals(Arrays.asList("G1", "G2"), u.getRefParents());
		assertEquals(Arrays.asList("Umember"), a.getRefChildren());
		assertEquals(Arrays.asList("Umember"), b.getRefChildren());
	}

	/** A user cannot join a group twice */
	@Test(expected = ArrayStoreException.class)
	public void userCannotJoinTheSameGroupTwice() {
		User u = user();
		UserGroup a = group(1);
		u.addParent(a);
		u.addParent(a);
	}

	/** A group has one parent at the most */
	@Test(expected = ArrayStoreException.class)
	public void groupRefusesASecondParent() {
		UserGroup child = group(3);
		child.addParent(group(1));
		child.addParent(group(2));
	}

	/** removeParent and removeChild each clear both sides */
	@Test
	public void removingClearsBothSides() {
		User u = user();
		UserGroup a = group(1);
		UserGroup b = group(2);
		u.addParent(a);
		u.addParent(b);
		u.removeParent(a);
		assertEquals(new ArrayList(), a.getRefChildren());
		b.removeChild(u);
		assertEquals(new ArrayList(), u.getRefParents());
		assertEquals(new ArrayList(), b.getRefChildren());
	}

	/** equals compares the children and the parents */
	@Test
	public void equalsComparesChildrenAndParents() {
		UserGroup a = group(1);
		UserGroup b = group(2);
		assertTrue(a.equals(b));
		a.addChild(user());
		assertFalse(a.equals(b));
		b.addChild(user());
		assertTrue(a.equals(b));
		b.addParent(group(3));
		assertFalse(a.equals(b));
	}
}
