// Stand-in for the VPN SDK's User (not served here): the answer to a login; the app reads nothing from it.
package com.anchorfree.partner.api.response;

public class User {
}
