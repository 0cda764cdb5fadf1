package net.sourceforge.dorritia;

import java.util.ArrayList;

/** Methods to be used for objects that are going to handle and/or store questionnaires */

 

public class Questionnaire {

	/** Unique non-zero integer assigned to only this Questionnaire */
	private int questionnaireID;

	/** The username of the owner of this questionnaire */
	private String owner;

	/** The name that is given to the questionnaire */
	private String questionnaireName;

	/** The state of the questionnaire, for example if it is open or closed */
	private boolean state;

	/** A list where references to the <code>UserGroup</code>s are located */
	private ArrayList refUserGroups;

	/** A list where references to the <code>QuestionPage</code>s are located */
	private ArrayList refQuestionPages;
	
	/** Some introduction text that is shown to the user before 
	 * he or she starts answering the questions. */
	private String introText;
	
	/** Creates a questionnaire with no owner and no name set yet */	

	public Questionnaire(){
		// These are placeholder texts, not null. A new questionnaire is always inactive.
		owner = "No owner has been set yet";
		questionnaireName = "No name has been set yet";
		// true means active and false means inactive, as set by setActive and setInactive.
		state = false;
		refUserGroups = new ArrayList();
		refQuestionPages = new ArrayList();
		introText = "";
	}

	/** Creates a questionnaire where owner is the username of the user creating it */
	public Questionnaire(String owner){
		this.owner = owner;
		questionnaireName = "No name has been set yet";
		state = false;
		refUserGroups = new ArrayList();
		refQuestionPages = new ArrayList();
		introText = "";
	}
	
	/** Creates an instance of this class and sets the owner and
	 *  the name to the respective parameter */
	public Questionnaire(String owner, String questionnaireName){
		this.owner = owner;
		this.questionnaireName = questionnaireName;
		state = false;
		refUserGroups = new ArrayList();
		refQuestionPages = new ArrayList();
		introText = "";
	}

	/** Constructor to load up all info */
	public Questionnaire(
							int questionnaireID, 
							String owner, 
							String questionnaireName, 
							boolean state, 
							ArrayList refUserGroups, 
							ArrayList refQuestionPages, 
							String introText) {
		this.owner = owner;
		this.questionnaireID = questionnaireID;
		this.questionnaireName = questionnaireName;
		this.state = state;
		// Both lists are kept as given. They hold code strings, for example "P2" for pages.
		this.refUserGroups = refUserGroups;	
		this.refQuestionPages = refQuestionPages;
		this.introText = introText;
	}
	
	/** Method to add a userGroup */
	public void addUserGroup(UserGroup userGroup) {
		assert !isUserGroupAdded(userGroup) : "The userGroup is already added";
		// The group is stored as its toString() text.
		refUserGroups.add(userGroup.toString());
	}
	/** Method to remove a userGroup */
	public void removeUserGroup(UserGroup userGroup) {
		assert isUserGroupAdded(userGroup) : "The userGroup is not added";
		// Groups can be added or removed whether or not the questionnaire is active.
		refUserGroups.remove(userGroup.toString());
	}
	
	/** Adds a questionPage */
	public void addQuestionPage(QuestionPage questionPage) {
		assert !isQuestionPageAdded(questionPage) : "The questionPage is already added";
		// The page list may only change while the questionnaire is inactive.
		assert !state : "The questionnaire is active";
		refQuestionPages.add(questionPage.toString());
	}
	/** Adds a questionPage at a given position */
	public void addQuestionPageAtPosition(QuestionPage questionPage, int position){
		assert !isQuestionPageAdded(questionPage) : "The questionPage is already added";
		assert !state : "The questionnaire is active";
		// position must be between 0 and size(), or the list throws IndexOutOfBoundsException.
		refQuestionPages.add(position, questionPage.toString());
	}
	/** Method to remove a questionPage */
	public void removeQuestionPage(QuestionPage questionPage) {
		assert isQuestionPageAdded(questionPage) : "The questionPage is not added";
		assert !state : "The questionnaire is active";
		// remove(Object) deletes the first equal code string.
		refQuestionPages.remove(questionPage.toString());
	}
	
	/** Method to set the state of the Questionnaire to inactive */
	public void setInactive(){
		// With assertions disabled, calling this twice simply leaves the state false.
		assert state : "The Questionnaire is already inactive";
		state = false;
	}
	/** Method to set the state of the Questionnaire to active */
	public void setActive(){
		assert !state : "The Questionnaire is already active";
		// A questionnaire needs at least one page to become active. A page that has no questions
		// still counts.
		assert !refQuestionPages.isEmpty() : "The Questionnaire is empty";
		state = true;
	}
	
	/** 
	 * Method to read out the state.
	 */
	public boolean getState(){
		return state;
	}
	
	/** Sets the questionnaireID specified in the argument to this object */
	public void setQuestionnaireID(int questionnaireIDInput) {
		// Any value is accepted here, including 0.
		this.questionnaireID = questionnaireIDInput;
	}
	/** Returns the questionniareID */
	public int getQuestionnaireID(){
		return questionnaireID;
	}
	
	/** Method to set a new owner */
	public void setOwner(String owner){
		this.owner = owner;
	}
	/** Method to return the name of the owner */
	public String getOwner(){
		return owner;
	}
	
	/** Method to set a new questionnaireName */
	public void setQuestionnaireName(String questionnaireName){
		this.questionnaireName = questionnaireName;
	}
	/** Method to return the name of the questionnaireName */
	public String getQuestionnaireName(){
		return questionnaireName;
	}
	
	/** Method to set IntroText */
	public void setIntroText(String introText){
		this.introText = introText;
	}
	/** Method to return IntroText */
	public String getIntroText(){
		return introText;
	}
	
	/** Method to return the RefUserGroups */
	public ArrayList getRefUserGroups(){
		return refUserGroups;
	}
	/** Method to return the RefQuestionPages */
	public ArrayList getRefQuestionPages(){
		// This returns the live list. Changes made through it skip the state and duplicate checks
		// above.
		return refQuestionPages;
	}
	
	/** Method that checks if a particular questionPage has been added */
	private boolean isQuestionPageAdded(QuestionPage questionPage){
		if(refQuestionPages.indexOf(questionPage.toString()) != -1)
			return true;
		else
			return false;
	}
	
	/** Method that checks if a particular usergroup has been added */
	private boolean isUserGroupAdded(UserGroup userGroup){
		if(refUserGroups.indexOf(userGroup.toString()) != -1)
			return true;
		else
			return false;
	}

	/** A method to return the object as a string, mainly used
	 * for placing the data the ArrayList in some classes and thats it */
	@Override
	public String toString(){
		// The code is "R" plus the questionnaire ID, for example "R9".
		return new StringBuffer("R").append(questionnaireID).toString();
	}
}
