package net.sourceforge.dorritia;

import java.util.ArrayList;

/**
 * UserComponent.java
 *
 * This represents a component in the current SurveySystem.  It has a reference
 * to the parents and children UserComponents.  For now only UserGroups
 * can have children UserComponents.
 */
public abstract class UserComponent {
    /**
     * This represent what this UserComponent refers to as children.
     * This is the toString() representation of the child objects.
     *
     */
    private ArrayList refChildren = new ArrayList();
    /**
     * This represent what this UserComponent refers to as parents.
     * This is the toString() of the components.
     */
    private ArrayList refParents = new ArrayList();

    public UserComponent () {

    }

    /**
     * constructor
     * @param refChild The child references.
     * @param refParent The parent references.
     */
    public UserComponent(final ArrayList refChild,
			 final ArrayList refParent) {
	// Stores the given lists themselves, not copies, so later changes by either side are shared;
	// null lists fail on first use.
	refChildren = refChild;
	refParents = refParent;
    }
    
    /**
     * adds a parent to this UserComponent.
     * The parents being added must be a UserGroup object, because
     * Users can't be parents.  The children must be stored in the parent
     * as well.
     * @param parent The Object being added as a parent.
     * @exception ArrayStoreException if the RefParent already exists for
     *  a specific User.
     */
    public void addParent(UserComponent parent) 
	throws ArrayStoreException {
	assert parent instanceof UserGroup :
	    "You can only have UserGroup's as parents";
	// A User may belong to many groups, but never twice to the same one; any other component may
	// have at most one parent.
	if (this instanceof User) {
	    //Test if there is already a parent that references it.
	    assert isUserComponentInParents(parent) == false : 
		"You cannot add a user to a group where it " +
		"already exists";

	    // Repeats the assertion as an exception so duplicates are refused even when assertions are
	    // disabled.
	    if (isUserComponentInParents(parent) == true) {
		throw new ArrayStoreException("You cannot add a user " +
				   "to a group where it already exists" +
					      " refParents:" + 
					      refParents + " userComponent: " +
					      parent.toString());
	    } else {
		// The parent reference must be recorded before calling addChild, so that addChild sees
		// this parent already listed and does not call addParent again.
		refParents.add(parent.toString());
		//Parent needs to add this as a child.
		if (parent.isUserComponentInChildren(this) == false) 
		{
		    // addChild records the child and then sees this parent already present, which ends the
		    // mutual calls.
		    parent.addChild(this);
		}
	    }
	} else {
	    //Can only have one parent, thats possible, so there should be
	    //one reference only.
	    if (refParents.size() != 0) {
		throw new ArrayStoreException("UserGroup's can only have" + 
					      " one parent, please remove" +
					      " the old one first");
	    } else {
		assert refParents.size() == 0 :
		    "UserGroup's can only have one parent,"
		    + " please remove the old one first";
		refParents.add(parent.toString());
		//Parent needs to add this as a child.
		if (parent.isUserComponentInChildren(this) == false) {
		    parent.addChild(this);
		}
	    }
	}
    }
    
    public void clearParents() {
	// Clears only this side; the former parents still list this component as a child.
	refParents.clear();
    }
    
    /**
     * removes a parent to this UserComponent.
     * The parents being added must be a UserGroup object, because
     * Users can't be parents.  The children must is removed in the parent
     * as well.
     * @param parent The Object being removed as a parent.
     */
    public void removeParent(UserComponent parent) 
    {
	assert isUserComponentInParents(parent) == true :
	    "You cannot remove a userComponent from parents " +
	    "if its not there";
	
	//Deletes the reference of this to the parent.  
	int indexOfParent = refParents.indexOf(parent.toString());
	// If the parent is not listed, indexOf gives -1 and remove(-1) throws
	// IndexOutOfBoundsException when assertions are off.
	refParents.remove(indexOfParent);
	
	//Now fixes the parent to remove this as a child as well.
	if (parent.isUserComponentInChildren(this) == true) {
	    // Removing our side first makes removeChild find no parent link here, so it does not call
	    // back into removeParent.
	    parent.removeChild(this);
	}
    }
    
    /**
     * Gets the parent references of this UserComponent.
     * @return The list of parent references.
     */
    public ArrayList getParents() 
    {
	// Returns the live list, so callers that modify it change this component's parents.
	return refParents;
    }
    
    /**
     * Retrieves a boolean that states if the UserComponent is contained
     * in the list refParents.
     * @param needle The UserComponent that might be inside refParents
     * @return true if contained inside refParents.  False if not
     *  contained inside.
    */
    private boolean isUserComponentInParents(UserComponent needle) {
	// Matching is by toString() text, so two components with the same text count as one.
	if (refParents.indexOf(needle.toString()) != -1) {
	    return true;
	} else {
	    return false;
	}
    }
    
    /**
     * adds a UserComponent to the children of this UserComponent .
     * This only occurs if the object which contains this addChild is a
     * UserGroup object.
     */
    public void addChild(UserComponent userComponent) {
	assert this instanceof UserGroup :
	    "You cannot add children to Users";
	assert isUserComponentInChildren(userComponent) == false :
	    "The UserComponent " + userComponent + " was already " +
	    "added as a child";
	
	// Added before calling addParent so that its check finds this child and stops the recursion.
	refChildren.add(userComponent.toString());
	
	if (userComponent.isUserComponentInParents(this) == false) {
	    //Need to add userComponent as a parent of ourself. 
	    try {
		userComponent.addParent(this);
	    } catch (ArrayStoreException e) {
		// The link was refused, so the child reference is taken back.
		refChildren.remove(userComponent.toString());
		throw e;
	    }
	}
    }
    
    /**
     * removes a child to this UserComponent.
     * Only UserGroups are meant to have children.
     * @param userComponent The UserComponent getting removed.
     */
    public void removeChild(UserComponent userComponent) 
    {
	assert this instanceof UserGroup :
	    "You cannot add children to Users, so you can't remove either";
	
	assert isUserComponentInChildren(userComponent) == true :
	    "The UserComponent is not added as a child, so you cannot remove it";
	
	int indexOfparent = refChildren.indexOf(userComponent.toString());
	refChildren.remove(indexOfparent);
	
	//Remove the reference of the parent from the children.
	if (userComponent.isUserComponentInParents(this) == true) {
	    userComponent.removeParent(this);
	}
    }

    public ArrayList getRefChildren() {
	return refChildren;
    }
    
    public ArrayList getRefParents() {
	return refParents;
    }
    /**
     * Returns if refParents is empty or not.
     * @return true is refParents is empty, false is not empty.
     */
    public boolean isRefParentsEmpty() {
	if (refParents.size() == 0) 
	    return true;
	else 
	    return false;
	
    }
    
    /**
     * Retrieves a boolean that states if the UserComponent is contained
     * in the list refChildren.
     * @param needle The UserComponent that might be inside refChildren
     * @return true if contained inside refChildren.  False if not
     *  contained inside.
    */
    private boolean isUserComponentInChildren(UserComponent needle) {
	if (refChildren.indexOf(needle.toString()) != -1) {
	    return true;
	} else {
	    return false;
	}
    }

     /**
      * Overloads rather than overrides Object.equals. The lists are compared as text, so order
      * matters: children [a, b] and [b, a] are unequal.
      */
     public boolean equals(UserComponent userComponent) 
     {

	 String thisChildren = refChildren.toString();
	 String userChildren = userComponent.getRefChildren() + "";

	 String thisUserParents = refParents + "";
	 String userParents = userComponent.getRefParents() + "";
	 
 	if (thisChildren.equals(userChildren) && 
	    thisUserParents.equals(userParents))
	{
 	    return true;
 	} else {
 	    return false;
 	}
     }
}// UserComponent
