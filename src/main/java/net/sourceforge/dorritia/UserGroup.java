package net.sourceforge.dorritia;

import java.util.ArrayList;

/** A group of users and of other groups; the only UserComponent
 * that can have children */
public class UserGroup extends UserComponent {

	/** Unique non-zero integer assigned to only this UserGroup */
	private int userGroupID;

	/** The name given to the group */
	private String groupName;

	/** Creates a new group, which gets its ID when it is stored */
	public UserGroup(String groupName){
		this.groupName = groupName;
	}

	/** Constructor to load up all info */
	public UserGroup(int userGroupID, String groupName, ArrayList refChildren, ArrayList refParents){
		super(refChildren, refParents);
		this.userGroupID = userGroupID;
		this.groupName = groupName;
	}

	/** Returns the userGroupID */
	public int getUserGroupID(){
		return userGroupID;
	}

	/** Sets the userGroupID */
	public void setUserGroupID(int userGroupID){
		this.userGroupID = userGroupID;
	}

	/** Returns the name of the group */
	public String getGroupName(){
		return groupName;
	}

	/** The code is "G" plus the group ID, for example "G3" */
	public String toString(){
		return new StringBuffer("G").append(userGroupID).toString();
	}
}
