package net.sourceforge.dorritia;

/** An abstract class for the answers given to a question, with one subclass
 * for free-text answers and one for multiple-choice answers */
public abstract class Answer {

	/** Unique non-zero integer assigned to only this Answer */
	private int answerID;

	/** The ID of the question this answer is given to */
	private int questionID;

	/** A standard constructor for this class */
	public Answer(){
	}

	/** A constructor taking the question this answer is given to */
	public Answer(int questionID){
		this.questionID = questionID;
	}

	/** A constructor to load up all info */
	public Answer(int answerID, int questionID){
		this.answerID = answerID;
		this.questionID = questionID;
	}

	/** Returns the answerID */
	public int getAnswerID(){
		return answerID;
	}

	/** Sets the answerID, given by the database when the answer is stored */
	public void setAnswerID(int answerID){
		this.answerID = answerID;
	}

	/** Returns the ID of the question this answer is given to */
	public int getQuestionID(){
		return questionID;
	}
}
