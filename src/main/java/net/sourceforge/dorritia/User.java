/*
 * Holds one account's login name, password, e-mail, full name, city and country, plus an
 * AccessControl built from a user-type string, on top of the UserComponent base. Passwords set
 * through setPassword or the seven-argument constructor pass through PasswordService encryption,
 * while the nine-argument constructor keeps its password exactly as given. isAllSet combines the
 * six isXxxSet checks, and isEmailValid applies a pattern check that isEmailSet does not.
 */
package net.sourceforge.dorritia;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <h1>User</h1>
 * <p/>
 * A user account with login, contact details and access rights.
 */
public class User extends UserComponent {

    private String userName;

    private String password;

    private AccessControl userAccess;

    private String email;

    private String fullName;

    private String city;

    private String country;

    /**
     * Leaves every text field null, so each isXxxSet returns false and checkPassword throws
     * NullPointerException until setters fill them; access defaults to the "normal" user type.
     */
    public User() {
        userAccess = new AccessControl("normal");
    }

    public User(String userName, String password, String userType, String email, String fullName, String city, String country) {
        this.userName = userName;
        this.password = PasswordService.getInstance().encrypt(password);
        this.userAccess = new AccessControl(userType);
        this.email = email;
        this.fullName = fullName;
        this.city = city;
        this.country = country;

    }

    /**
     * Stores the password exactly as passed, unlike the other two paths, and hands a new empty
     * ArrayList plus refParents to the UserComponent constructor; the access control is built from
     * both the user type and adminUserGroups.
     */
    public User(String userName, String password, String userType, String email,
                String fullName, String city, String country,
                ArrayList adminUserGroups, ArrayList refParents) {
        super(new ArrayList(), refParents);
        this.userName = userName;
        this.password = password;
        this.userAccess = new AccessControl(userType, adminUserGroups);
        this.email = email;
        this.fullName = fullName;
        this.city = city;
        this.country = country;
    }


    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return this.password;
    }

    /**
     * Compares the argument directly with the stored value through equals, with no encryption
     * step, so it matches only a string in the same form as the one stored; a null stored password
     * makes it throw NullPointerException.
     */
    public boolean checkPassword(String pass) {
        return this.password.equals(pass);
    }

    public void setPassword(String password) {
        this.password = PasswordService.getInstance().encrypt(password);
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Checks the e-mail address against a simple address pattern.
     */
    public boolean isEmailValid() {
        boolean result;
        if (email == null) {
            result = false;
        } else {
            Pattern p = Pattern.compile("^[^@ ]+@[^@ ]+\\.[^@ \\.]+$");
            Matcher m = p.matcher(email);

            result = m.matches();
        }
        return result;
    }

    public AccessControl getAccessControl() {
        return this.userAccess;
    }


    public String getFullName() {
        return this.fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * True only when all six text fields are non-null and non-empty; the access control is not
     * considered.
     */
    public boolean isAllSet() {
        if (isUserNameSet() && isPasswordSet() && isFullNameSet() && isEmailSet() && isCitySet() && isCountrySet()) {
            return true;
        } else {
            return false;
        }
    }


    public boolean isUserNameSet() {
        return !(userName == null || userName.length() == 0);
    }

    public boolean isPasswordSet() {
        return !(password == null || password.length() == 0);
    }

    public boolean isFullNameSet() {
        return !(fullName == null || fullName.length() == 0);
    }

    public boolean isEmailSet() {
        return !(email == null || email.length() == 0);
    }

    public boolean isCitySet() {
        return !(city == null || city.length() == 0);
    }

    public boolean isCountrySet() {
        return !(country == null || country.length() == 0);
    }

    /**
     * Prefixes the user name with "U", so "userone" yields "Uuserone" and a null name yields
     * "Unull".
     */
    public String toString() {
        return new StringBuffer().append("U").append(userName).toString();
    }
}
