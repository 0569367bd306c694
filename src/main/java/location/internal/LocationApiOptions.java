package location.internal;

import api.client.Api;

/**
 * Options type of the location API. The API is offered without options, so LocationClientFactory
 * receives null here.
 */
interface LocationApiOptions extends Api.ApiOptions {
}
