// The school server stand-in's state, as loaded from seed.json.
package schoolserver;

import java.util.ArrayList;
import java.util.List;

public class Data {
    public int tokenSeconds;
    public List<Company> companies = new ArrayList<>();
    public List<User> users = new ArrayList<>();

    public static class Company {
        public long id;
        public String name;
        public String domain;
    }

    public static class User {
        public long id;
        public long companyId;
        public String username;
        public String password;
        public String sign;
    }

    public Company company(long id) {
        for (Company company : companies) {
            if (company.id == id) {
                return company;
            }
        }
        return null;
    }

    public User user(long companyId, long id) {
        for (User user : users) {
            if (user.companyId == companyId && user.id == id) {
                return user;
            }
        }
        return null;
    }
}
