package org.renterio.ecm.core.api;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.renterio.common.collections.ScopeType;
import org.renterio.common.utils.Path;
import org.renterio.ecm.core.api.adapter.DocumentAdapterFactory;
import org.renterio.ecm.core.api.adapter.DocumentAdapterService;
import org.renterio.ecm.core.api.model.DocumentPart;
import org.renterio.ecm.core.schema.NXSchema;
import org.renterio.ecm.core.schema.types.Schema;
import org.renterio.runtime.api.Framework;

/**
 * A document: its place in the repository tree, its type, the fields of its schemas by schema name,
 * its facets and its lifecycle state. A model is a copy: changes to its fields are stored by
 * CoreSession.saveDocument (or createDocument for a new one).
 */
public class DocumentModel implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String id;

    protected String name;

    protected String type;

    protected Path path;

    protected DocumentRef parentRef;

    protected Set<String> schemas = new LinkedHashSet<String>();

    protected Set<String> facets = new LinkedHashSet<String>();

    protected Map<String, Map<String, Serializable>> data = new HashMap<String, Map<String, Serializable>>();

    protected String lifeCyclePolicy;

    protected String currentLifeCycleState;

    protected String versionLabel;

    protected Map<String, Serializable> requestData = new HashMap<String, Serializable>();

    /**
     * The session that handed the model out; lifecycle transitions go through it.
     */
    protected transient CoreSession session;

    /**
     * A new document to be created under the folder at parentPath.
     */
    public DocumentModel(String parentPath, String name, String type) {
        this.path = new Path(parentPath).append(name);
        this.name = name;
        this.type = type;
    }

    /**
     * A copy of the document, with copies of its field maps.
     */
    public DocumentModel copy() {
        DocumentModel copy = new DocumentModel("/", name, type);
        copy.id = id;
        copy.path = path;
        copy.parentRef = parentRef;
        copy.schemas = new LinkedHashSet<String>(schemas);
        copy.facets = new LinkedHashSet<String>(facets);
        for (Map.Entry<String, Map<String, Serializable>> part : data.entrySet()) {
            copy.data.put(part.getKey(), new HashMap<String, Serializable>(part.getValue()));
        }
        copy.lifeCyclePolicy = lifeCyclePolicy;
        copy.currentLifeCycleState = currentLifeCycleState;
        copy.versionLabel = versionLabel;
        return copy;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Path getPath() {
        return path;
    }

    public DocumentRef getRef() {
        return id == null ? null : new IdRef(id);
    }

    public DocumentRef getParentRef() {
        return parentRef;
    }

    public boolean hasSchema(String schema) {
        return schemas.contains(schema);
    }

    public Set<String> getSchemas() {
        return schemas;
    }

    public boolean hasFacet(String facet) {
        return facets.contains(facet);
    }

    public Set<String> getFacets() {
        return facets;
    }

    public Object getProperty(String schema, String field) {
        Map<String, Serializable> part = data.get(schema);
        return part == null ? null : part.get(field);
    }

    public void setProperty(String schema, String field, Object value) {
        Map<String, Serializable> part = data.get(schema);
        if (part == null) {
            part = new HashMap<String, Serializable>();
            data.put(schema, part);
        }
        part.put(field, (Serializable) value);
    }

    /**
     * A copy of the fields of the schema that have a value.
     */
    public Map<String, Object> getProperties(String schema) {
        Map<String, Serializable> part = data.get(schema);
        return part == null ? new HashMap<String, Object>() : new HashMap<String, Object>(part);
    }

    public DocumentPart getPart(String schema) {
        Map<String, Serializable> part = data.get(schema);
        return new DocumentPart(part == null ? new HashMap<String, Serializable>() : part);
    }

    /**
     * The value of a "prefix:field" property, e.g. "dc:title" (or "dublincore:title": the schema's
     * name also serves as its prefix).
     */
    public Object getPropertyValue(String xpath) throws ClientException {
        String[] parts = splitXPath(xpath);
        return getProperty(parts[0], parts[1]);
    }

    public void setPropertyValue(String xpath, Serializable value) throws ClientException {
        String[] parts = splitXPath(xpath);
        setProperty(parts[0], parts[1], value);
    }

    protected String[] splitXPath(String xpath) throws ClientException {
        int colon = xpath.indexOf(':');
        Schema schema = colon == -1 ? null : NXSchema.getSchemaManager().getSchema(xpath.substring(0, colon));
        if (schema == null) {
            throw new ClientException("No such property: " + xpath);
        }
        return new String[] { schema.getName(), xpath.substring(colon + 1) };
    }

    public String getLifeCyclePolicy() {
        return lifeCyclePolicy;
    }

    public String getCurrentLifeCycleState() {
        return currentLifeCycleState;
    }

    /**
     * Follows the transition in the repository, where it takes effect at once; false when the
     * document was not handed out by a session.
     */
    public boolean followTransition(String transition) throws ClientException {
        if (session == null) {
            return false;
        }
        currentLifeCycleState = session.followTransition(getRef(), transition);
        return true;
    }

    /**
     * The adapter of this document to the given interface, made by the DocumentAdapterFactory
     * registered for it; null when there is none or the factory declines.
     */
    public <T> T getAdapter(Class<T> itf) {
        DocumentAdapterService service = Framework.getService(DocumentAdapterService.class);
        DocumentAdapterFactory factory = service == null ? null : service.getFactory(itf);
        return factory == null ? null : itf.cast(factory.getAdapter(this, itf));
    }

    public void putContextData(ScopeType scope, String key, Serializable value) {
        requestData.put(key, value);
    }

    public Serializable getContextData(ScopeType scope, String key) {
        return requestData.get(key);
    }

    /**
     * The label of a version snapshot; null for a live document.
     */
    public String getVersionLabel() {
        return versionLabel;
    }

    // the repository's side

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(Path path) {
        this.path = path;
        this.name = path.lastSegment();
    }

    public void setParentRef(DocumentRef parentRef) {
        this.parentRef = parentRef;
    }

    public void setLifeCycle(String policy, String state) {
        lifeCyclePolicy = policy;
        currentLifeCycleState = state;
    }

    public void setVersionLabel(String versionLabel) {
        this.versionLabel = versionLabel;
    }

    public void setSession(CoreSession session) {
        this.session = session;
    }

    @Override
    public String toString() {
        return type + " " + path;
    }
}
