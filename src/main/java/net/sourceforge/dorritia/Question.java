package net.sourceforge.dorritia;

import java.util.ArrayList;

/** An abstract class that handels questions, and has two subclasses
 * whereas one is for free text questions and another for multiple
 * choice questions.
 *
 * This class is therefore abstract, meaning objects performing input
 * or output tasks should instantiate one of these subclasses, not this parent class.
 *
*/
abstract class Question {
	
	/** Unique non-zero integer assigned to only this Question */
	private int questionID;
	 
	/** The text written to a question, for example 'What do you think of cake?' */
	private String text;

	/** Private indicator showing if this question is writeable or readonly */
	private boolean writeable;

	/** Private indicator showing if this question has to be answered */
	private boolean required = false;
	
	/** Private indicator showing if this question depends on another question one */
	private boolean depends = false;
	
	/** Private list holding the question and the choices which this question depends on */
	private ArrayList dependency = new ArrayList();

	/** Simple constructor that builds the classes. Sets text and writeable tp empty and true,
	 * which the class will automaticlly assume is writeable. */
	public Question(){
		// Text starts as an empty string rather than null.
		text = "";
		writeable = true;
	}

	/** Public constructor in the Question class */
	public Question(String text){
		this.text = text;
		writeable = true;
	}

	/** And another constructor for the Question class */
	public Question(String text, boolean writeable){
		this.text = text;
		this.writeable = writeable;
	}

	/** An constructor to load up all info */
	public Question(int questionID, 
				String text, 
				boolean writeable, 
				boolean required, 
				boolean depends, 
				ArrayList dependency){
		this.questionID = questionID;
		this.text = text;
		this.writeable = writeable;
		this.required = required;	
		this.depends = depends;
		// The dependency list is kept as given. When depends is true it should hold a question
		// code followed by a choice string.
		this.dependency = dependency;
	}

	/** Method to read out the questionID */
	public int getQuestionID(){
		return questionID;
	}
	
	/** Method to set the questionID */
	public void setQuestionID(int questionID){
		this.questionID = questionID;
	}

	/** Method to return the text to the question */
	public String getText(){ 
		return text;	
	}

	/** Method to set the text to the question */
	public void setText(String text) throws IllegalAccessException {
		// While writeable is false, the setters for text, required and dependency all throw this
		// checked exception.
		if(!writeable) throw new IllegalAccessException();
		this.text = text;
	}

	/** Method to set the required of the question */
	public void setRequired(boolean required) throws IllegalAccessException {
		if(!writeable) throw new IllegalAccessException();
		this.required = required;
	}

	/** Method to return the value of the required variable */
	public boolean getRequired(){
		return required;
	}

	/** Method to return the value of the depends variable */
	public boolean getDepends(){
		return depends;
	}
	
	/** Method to set the Dependency with a question and at least one choice */
	public void setDependency(QuestionMultipleChoice question, int[] choices) 
			throws IllegalAccessException {
		if(!writeable) throw new IllegalAccessException();
		// Builds the choices as "1;3;" and then drops the last ';' to give "1;3". An empty array
		// makes the substring end at -1 and throws, before the old dependency is removed.
		String stringChoices = new String();
		for(int i = 0; i < choices.length; i++) {
			stringChoices = 
				new StringBuffer(stringChoices).append(choices[i]).append(";").toString();
		}
		// Clearing first keeps the list at exactly two entries: the question code (e.g. "M5") and
		// the choice string.
		removeDependency();
		dependency.add(question.toString());
		dependency.add(stringChoices.substring(0, stringChoices.length() - 1));
		depends = true;
	}

	/** Method to remove a dependency */
	public void removeDependency() throws IllegalAccessException{
		if(!writeable) throw new IllegalAccessException();
		dependency.clear();
		depends = false;
	}

	/** Method to get the dependency */
	public ArrayList getDependency(){
		return dependency;
	}

	/** Method to show if this question is writeable or not. */
	public boolean isWriteable(){ 
		return writeable; 
	}
		
	/** Method to set if the question is writeable */
	public void setWriteable(boolean writeable){
		// This setter has no guard, so a read-only question can be made writeable again.
		this.writeable = writeable;
	}

	/**
	 * This returns the same value as isWriteable. Subclasses call this one.
	 */
	public boolean getWriteable(){
		return writeable;
	}


}
