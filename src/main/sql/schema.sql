-- The store that DataAccess reads and writes. Run as the database's root:
--   mysql -u root < src/main/sql/schema.sql
-- It can be run again: it leaves what is already there.
CREATE DATABASE IF NOT EXISTS e2203;
-- 127.0.0.1 too, for a server that does not resolve host names
CREATE USER IF NOT EXISTS 'survey'@'localhost' IDENTIFIED BY 'PASSWORD';
CREATE USER IF NOT EXISTS 'survey'@'127.0.0.1' IDENTIFIED BY 'PASSWORD';
GRANT ALL PRIVILEGES ON e2203.* TO 'survey'@'localhost';
GRANT ALL PRIVILEGES ON e2203.* TO 'survey'@'127.0.0.1';
USE e2203;

-- Lists of codes, such as Parents, are kept as ArrayList.toString(): "[G1, G2]"
CREATE TABLE IF NOT EXISTS User (
	Username VARCHAR(255) NOT NULL PRIMARY KEY,
	Password VARCHAR(255),
	Usertype VARCHAR(16),
	Email VARCHAR(255),
	Fullname VARCHAR(255),
	City VARCHAR(255),
	Country VARCHAR(255),
	Parents TEXT,
	Adminusergroup TEXT
);

CREATE TABLE IF NOT EXISTS Usergroup (
	UsergroupID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	Groupname VARCHAR(255),
	Parent TEXT,
	Children TEXT
);

-- Choice is NULL for a free-text question
CREATE TABLE IF NOT EXISTS Question (
	QuestionID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	Text TEXT,
	Writeable INT,
	Required INT,
	Depends INT,
	Dependency TEXT,
	Choice TEXT NULL
);

CREATE TABLE IF NOT EXISTS Questionpage (
	QuestionPageID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	Questions TEXT
);

CREATE TABLE IF NOT EXISTS Questionnaire (
	QuestionnaireID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	Owner VARCHAR(255),
	QuestionnaireName VARCHAR(255),
	State INT,
	UserGroups TEXT,
	QuestionPages TEXT,
	IntroText TEXT
);

-- Freetext is NULL for a multiple-choice answer
CREATE TABLE IF NOT EXISTS Answer (
	AnswerID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	QuestionID INT,
	Freetext TEXT NULL,
	Choice INT NULL
);

-- Timestamp is in milliseconds
CREATE TABLE IF NOT EXISTS Evaluation (
	EvaluationID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	UserName VARCHAR(255),
	`Timestamp` BIGINT,
	QuestionnaireID INT,
	Answers TEXT
);

-- The root user, password "admin", stored as PasswordService.encrypt makes it
INSERT IGNORE INTO User VALUES ('admin', TO_BASE64(UNHEX(SHA1('admin'))), 'root',
	'admin@localhost', 'Administrator', '', '', '[]', '[]');
