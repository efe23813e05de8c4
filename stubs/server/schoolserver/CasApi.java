// The school server stand-in's single sign-on (CAS REST): ticket-granting tickets for an account,
// and service tickets from them, as plain text.
package schoolserver;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CasApi {
    public static final String TICKETS = "/cas//v1/tickets";

    /** A ticket's user and, for a service ticket, its service. */
    public static class Grant {
        public long userId;
        public String service;
        public long expiresAt;
    }

    public final Map<String, Grant> grantingTickets = new ConcurrentHashMap<>();
    public final Map<String, Grant> serviceTickets = new ConcurrentHashMap<>();

    static CasApi install(SchoolServer server) {
        CasApi cas = new CasApi();
        server.routeText(TICKETS, req -> {
            SchoolServer.Text text = new SchoolServer.Text();
            String username = req.body.has("username") ? req.body.get("username").getAsString() : "";
            String password = req.body.has("password") ? req.body.get("password").getAsString() : "";
            for (Data.User user : server.data.users) {
                if (user.username.equals(username) && user.password.equals(password)) {
                    Grant grant = new Grant();
                    grant.userId = user.id;
                    grant.expiresAt = System.currentTimeMillis() + server.data.tokenSeconds * 1000L;
                    String tgt = "TGT-" + UUID.randomUUID();
                    cas.grantingTickets.put(tgt, grant);
                    text.status = 201;
                    text.headers.put("Location", "https://sso.eduplatform.example" + TICKETS + "/" + tgt);
                    return text;
                }
            }
            text.status = 401;
            return text;
        });
        server.routeText(TICKETS + "/", req -> {
            SchoolServer.Text text = new SchoolServer.Text();
            String tgt = req.path.substring(TICKETS.length() + 1);
            Grant grant = cas.grantingTickets.get(tgt);
            if (grant == null || grant.expiresAt < System.currentTimeMillis()) {
                // No status is set on this branch, so the reply keeps Text's default status. A CAS
                // server answers an unknown or expired granting ticket with 404 Not Found and this
                // message.
                text.body = tgt + " could not be found or is considered invalid";
                return text;
            }
            Grant ticket = new Grant();
            ticket.userId = grant.userId;
            ticket.service = req.body.has("service") ? req.body.get("service").getAsString() : "";
            String st = "ST-" + UUID.randomUUID();
            // Service tickets get no expiresAt here and are never removed, so each one stays in
            // the map for as long as the server runs. A CAS server's service ticket is good for a
            // single validation within a short time.
            cas.serviceTickets.put(st, ticket);
            text.body = st;
            return text;
        });
        return cas;
    }
}
