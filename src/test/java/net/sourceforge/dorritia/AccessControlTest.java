/*
 * Checks that an AccessControl for "admin" lists its admin groups by code in the order they were
 * added, and removes them by code.
 */
package net.sourceforge.dorritia;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The groups an admin manages */
public class AccessControlTest {

	/** Groups are added and removed by their text */
	@Test
	public void adminUserGroupsChange() {
		AccessControl access = new AccessControl("admin");
		UserGroup a = new UserGroup(1, "a", new ArrayList(), new ArrayList());
		UserGroup b = new UserGroup(2, "b", new ArrayList(), new ArrayList());
		access.addAdminUserGroup(a);
		access.addAdminUserGroup(b);
		assertEquals(Arrays.asList("G1", "G2"), access.getAdminUserGroup());
		// This is a different object with another name but the same ID, so it has the same code
		// "G1"; the test expects it to remove group a all the same.
		access.removeAdminUserGroup(new UserGroup(1, "same ID", new ArrayList(), new ArrayList()));
		assertEquals(Arrays.asList("G2"), access.getAdminUserGroup());
	}
}
