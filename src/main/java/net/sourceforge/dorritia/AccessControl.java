package net.sourceforge.dorritia;

import java.util.ArrayList;

/** A class keeping track of a users access rights,
 * i.e. is the user 'root', 'admin' or 'normal user'?
 *
 * To avoid confusion each class has its own error handling:
 * -when sent wrong arguments to constructors or
 *  methods, assert should be used
 * -when user is trying to do something illegal
 *  (i.e. he is no admin), assert false should be used.
 *
 */
public class AccessControl{

	/** String declared to make comparison */
	static final String LVL_ZERO = "root";
	static final String LVL_ONE = "admin";
	static final String LVL_TWO = "normal";
	
	/** Shows if the user is root, admin or normal */
	private String userType;

	/** Internal shortcut to the user groups managed by this admin */
	private ArrayList refAdminUserGroup;
		
	/** Sets the accesslevel to what is specified in the constructor */
	public AccessControl(String userType){

		// With assertions enabled, a null userType throws NullPointerException here. With them
		// disabled, none of these checks run and any string is stored.
		assert userType.equals(LVL_ZERO) 
			|| userType.equals(LVL_ONE) 
			|| userType.equals(LVL_TWO) : 
				"illegal value sent as argument";
		
		this.userType = userType;
		// This constructor gives the object its own empty list. The two-argument constructor keeps
		// the caller's list instead.
		this.refAdminUserGroup = new ArrayList();
		
		assert userType.equals(LVL_ZERO) 
			|| userType.equals(LVL_ONE) 
			|| userType.equals(LVL_TWO) : 
				"illegal value stored in userType";
	}

	/** Sets the accesslevel to what is specified in the constructor */
	public AccessControl(String userType, ArrayList adminUserGroup){
		assert userType.equals(LVL_ZERO) 
			|| userType.equals(LVL_ONE) 
			|| userType.equals(LVL_TWO) : 
				"illegal value sent as argument";

		this.userType = userType;
		// The reference is kept as is, so later adds and removes here also change the list the
		// caller passed in.
		this.refAdminUserGroup = adminUserGroup;

		assert userType.equals(LVL_ZERO) 
			|| userType.equals(LVL_ONE) 
			|| userType.equals(LVL_TWO) : 
				"illegal value stored in userType";
	}
	
	/** Method to set the userType */
	public void setUserType(String userType){
		assert userType.equals(LVL_ZERO) 
			|| userType.equals(LVL_ONE) 
			|| userType.equals(LVL_TWO) : 
				"illigal value sent as argument";
			
		this.userType = userType;
		
		assert userType.equals(LVL_ZERO) 
			|| userType.equals(LVL_ONE) 
			|| userType.equals(LVL_TWO) : 
				"illegal value stored in userType";
	}

	/** Method to get the userType as a String */
	public String getUserType(){
		return userType;
	}
	
	/** Method to add the specified usergroup to the RefAdminUserGroup */
	public void addAdminUserGroup(UserGroup userGroup){
		// Only "admin" may change the group list; "root" and "normal" fail this check.
		assert userType.equals(LVL_ONE) :
			"This method can only be used when userType is admin";
		
		assert !isAdminForUserGroup(userGroup) :
			"Dont add admin priviliges of a group for which " 
				+ "admin priviliges has already been given";
		
		// Groups are stored and compared by their toString() text, not by object identity.
		refAdminUserGroup.add(userGroup.toString());
	}

	/** Method to return if the user has admin rights for the specified usergroup */
	private boolean isAdminForUserGroup(UserGroup userGroup){
		if(refAdminUserGroup.indexOf(userGroup.toString()) != -1)
			return true;
		else
			return false;
	}
	
	/** Method to remove the spesified usergroup from the RefAdminUserGroup */
	public void removeAdminUserGroup(UserGroup userGroup){
		assert userType.equals(LVL_ONE) :
			"This method can only be used when userType is admin";
		
		assert isAdminForUserGroup(userGroup)
			: "You cannot remove admin priviliges for a User where he doesn't have any";
		
		// This removes the first matching string by index. It relies on the assert above, because
		// indexOf returns -1 for a group that is not present.
		refAdminUserGroup.remove(refAdminUserGroup.indexOf(userGroup.toString()));
	}

	/** Method to get a refarray with refAdminUserGroup */
	public ArrayList getAdminUserGroup(){
		// This returns the live list, so changes made by the caller affect this object.
		return refAdminUserGroup;
	}
	
	/** Just to display the object somehow */
	public String toString(){
		return new StringBuffer("AccessControl[")
			.append(userType).append(",")
			.append(refAdminUserGroup).append("]").toString();
	}
			
}
