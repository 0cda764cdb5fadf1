package net.sourceforge.dorritia;

/** A class handling answers to multiple-choice questions */
public class AnswerMultipleChoice extends Answer{

	/** The choice the user ticks in the checkbox */
	private int choice;

	/** A standard constructor for this class */	
	public AnswerMultipleChoice(){
	}
	/** A constructor taking basic arguments for this class */
	public AnswerMultipleChoice(int questionID){
		super(questionID);
	}
	/** A constructor taking advanced arguments for this class */
	public AnswerMultipleChoice(int questionID, int choice){
		super(questionID);
		this.choice = choice;  
	}
	/** A constructor to load up all info */
	public AnswerMultipleChoice(int answerID, int questionID, int choice){
		// Used when loading a stored answer that already has its answer ID.
		super(answerID, questionID);
		this.choice = choice;
	}
	
	/** Method for extracting information in this class */
	public int getChoice(){
		return choice;
	}
	/** Method for placing the input in this class */
	public void setChoice(int choice){
		this.choice = choice;
	}
	/** A method to return the object as a string, mainly used
	 * for placing the data the ArrayList in some classes and thats it */
	@Override
	public String toString(){
		// The code is "M" plus the answer ID, so answer 7 gives "M7". Answers of both types may
		// share an ID and differ only by this prefix.
		return new StringBuffer("M").append(getAnswerID()).toString();
	}
}
