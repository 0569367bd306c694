package app.api.common;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

import api.client.Api;

/**
 * What a client is built with: the account it acts for, the scopes every API of the client needs,
 * all scopes including the optional ones, the client's name, the sign-in options and the sign-in
 * session id.
 */
public final class ClientSettings {

  private final Account account;
  private final Set<Scope> requiredScopes;
  private final Set<Scope> scopes;
  private final String clientName;
  private final Api.ApiOptions options;
  private Integer sessionId;

  public ClientSettings(
      Account account,
      Set<Scope> requiredScopes,
      Set<Scope> scopes,
      String clientName,
      Api.ApiOptions options) {
    this.account = account;
    this.requiredScopes =
        requiredScopes == null ? Collections.emptySet() : Collections.unmodifiableSet(requiredScopes);
    this.scopes = scopes == null ? this.requiredScopes : Collections.unmodifiableSet(scopes);
    this.clientName = clientName;
    this.options = options;
  }

  public Account getAccount() {
    return account;
  }

  public Set<Scope> getRequiredScopes() {
    return requiredScopes;
  }

  public Set<Scope> getScopes() {
    return scopes;
  }

  public String getClientName() {
    return clientName;
  }

  public Api.ApiOptions getOptions() {
    return options;
  }

  public Integer getSessionId() {
    return sessionId;
  }

  public void setSessionId(int sessionId) {
    this.sessionId = sessionId;
  }
}
