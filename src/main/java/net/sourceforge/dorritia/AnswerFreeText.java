package net.sourceforge.dorritia;

/** A class handling answers to free-text questions */
public class AnswerFreeText extends Answer{

	/** The Text the user types in into the textbox */
	private String freeText;
	
	/** A standard constructor for this class */
	public AnswerFreeText(){
	}
	/** A constructor taking basic arguments for this class */
	public AnswerFreeText(int questionID){
		super(questionID);
	}
	/** A constructor taking advanced arguments for this class */
	public AnswerFreeText(int questionID, String freeText){
		super(questionID);
		this.freeText = freeText;
	}
	/** A constructor to load up all info */
	public AnswerFreeText(int answerID, int questionID, String freeText){
		// Used when loading a stored answer that already has its answer ID.
		super(answerID, questionID);
		this.freeText = freeText;
	}
		
	/** Method for extracting information in this class */
	public String getFreeText(){
		return freeText;
	}
	/** Method for placing the input in this class */
	public void setFreeText(String freeText){
		this.freeText = freeText;
	}

	/** A method to return the object as a string, mainly used
	 * for placing the data the ArrayList in some classes and thats it */
	@Override
	public String toString(){
		// The code is "F" plus the answer ID, so answer 12 gives "F12". Evaluation stores this
		// string, and the prefix keeps it apart from multiple-choice "M12".
		return new StringBuffer("F").append(getAnswerID()).toString();
	}
}
