/*
 * Shared names for the publication workflow. They cover the repository paths of the three domains,
 * the lifecycle states, the transitions between those states, and the query model names that the
 * service turns into repository queries.
 */
package org.renterio.ecm.platform.wp.service;

import org.renterio.common.utils.Path;

/**
 * Publication Service Constants (Domains, Transitions and QueryModels)
 *
 */
public interface PublicationConstants {

    /**
     * The service compares these paths by equality against each parent's path to end its upward
     * walks in prepareStaging and preparePublishing.
     */
    Path DRAFT_DOMAIN_PATH = new Path("/draft-domain");
    Path STAGING_DOMAIN_PATH = new Path("/staging-domain");
    Path LIVE_DOMAIN_PATH = new Path("/live-domain");

    String DRAFT_STATE = "draft";
    String READY_TO_STAGE_STATE = "readyToStage";
    String STAGED_STATE = "staged";
    String READY_TO_GO_LIVE_STATE = "readyToGoLive";
    String LIVE_STATE = "live";
    String REMOVE_FROM_STAGING_STATE = "removeFromStaging";
    String REMOVE_FROM_LIVE_STATE = "removeFromLive";
    String REMOVE_FROM_LIVE_AND_DELETE_STATE = "removeFromLiveAndDelete";

    /**
     * readyToStage, readyToGoLive and the three removal values each name both a transition and the
     * state it leads to. The service relies on this when it skips documents already in the target
     * state.
     */
    String READY_TO_STAGE_TRANSITION = "readyToStage";
    String BACK_TO_DRAFT_TRANSITION = "backToDraft";
    String STAGE_TRANSITION = "stage";

    String READY_TO_PUBLISH_TRANSITION = "readyToGoLive";
    String PUBLISH_TRANSITION = "publish";
    String BACK_TO_STAGED_TRANSITION = "backToStaged";

    String REMOVE_FROM_STAGING_TRANSITION = "removeFromStaging";
    String REMOVE_FROM_LIVE_TRANSITION = "removeFromLive";
    String REMOVE_FROM_LIVE_AND_DELETE_TRANSITION = "removeFromLiveAndDelete";

    /**
     * Each value is looked up as a query model name. If no model is registered under that name,
     * the service treats the result as an empty list.
     */
    String QUERY_READY_TO_STAGE_DOCUMENTS = "QUERY_READY_TO_STAGE_DOCUMENTS";
    String QUERY_TO_BE_STAGED_DOCUMENTS = "QUERY_TO_BE_STAGED_DOCUMENTS";
    String QUERY_READY_TO_GO_LIVE_DOCUMENTS = "QUERY_READY_TO_GO_LIVE_DOCUMENTS";
    String QUERY_TO_GO_LIVE_DOCUMENTS = "QUERY_TO_GO_LIVE_DOCUMENTS";
    String QUERY_REMOVE_FROM_STAGING_DOCUMENTS = "QUERY_REMOVE_FROM_STAGING_DOCUMENTS";
    String QUERY_REMOVE_FROM_LIVE_DOCUMENTS = "QUERY_REMOVE_FROM_LIVE_DOCUMENTS";
    String QUERY_REMOVE_FROM_LIVE_AND_DELETE_DOCUMENTS = "QUERY_REMOVE_FROM_LIVE_AND_DELETE_DOCUMENTS";

}
