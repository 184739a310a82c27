/*
 * Serves the Search Center's JSON over JAX-RS: saved filter sets held in a static in-memory map, a
 * search that turns a filter set into a repository query, directory entries as vocabulary records,
 * and one document's file content. Each search record's url points at documents/{id}, which
 * getDocument serves. The repository methods open a session on the "default" repository per call
 * and close it in finally. Every body is built from maps and lists and written by the one shared
 * ObjectMapper.
 */
package org.renterio.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.renterio.ecm.core.api.Blob;
import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.IdRef;
import org.renterio.ecm.core.repository.RepositoryManager;
import org.renterio.ecm.core.schema.NXSchema;
import org.renterio.ecm.core.schema.types.Schema;
import org.renterio.ecm.core.search.api.client.querymodel.descriptor.QueryModelDescriptor;
import org.renterio.ecm.directory.Session;
import org.renterio.ecm.directory.api.DirectoryService;
import org.renterio.runtime.api.Framework;

/**
 * The JSON resources of the Search Center, in the shape its SmartGWT data sources read: each
 * answers an array of records (a stored filter set: the record itself).
 */
@Path("/")
@Produces(MediaType.APPLICATION_JSON)
public class SearchCenterResources {

    /**
     * Shared by every method, both to parse incoming filter-set JSON and to write each response.
     * Keys come out in put order because all records are LinkedHashMaps.
     */
    static final ObjectMapper JSON = new ObjectMapper();

    /**
     * The saved filter sets by id, kept while the server runs.
     */
    static final Map<String, Map<String, Object>> filterSets = new LinkedHashMap<String, Map<String, Object>>();

    /**
     * Answers the saved records in save order, or an empty JSON array when none are saved. It
     * reads under the same lock that saveFilterSet writes under, since the map is a plain
     * LinkedHashMap shared across requests.
     */
    @GET
    @Path("filterSets")
    public String getFilterSets() throws IOException {
        synchronized (filterSets) {
            return JSON.writeValueAsString(filterSets.values());
        }
    }

    @POST
    @Path("filterSets")
    public String saveFilterSet(@FormParam("title") String title, @FormParam("filterSet") String filterSet)
            throws IOException {
        // Only the posted JSON's "filters" member is kept, and the title comes from its own form
        // field. Each post gets a fresh random id, so saving one title twice gives two records.
        Map<String, Object> record = new LinkedHashMap<String, Object>();
        record.put("id", UUID.randomUUID().toString());
        record.put("title", title);
        record.put("saved", true);
        // A missing filterSet field gives null filters, and so does JSON without a "filters"
        // member. Text that is not JSON makes readTree throw before anything is stored.
        record.put("filters", filterSet == null ? null : JSON.readTree(filterSet).get("filters"));
        synchronized (filterSets) {
            filterSets.put((String) record.get("id"), record);
        }
        return JSON.writeValueAsString(record);
    }

    /**
     * The documents, folders aside, that have every filter's value in the filter's property
     * ("prefix:field"); filters on unknown properties are left out.
     */
    @GET
    @Path("query")
    public String query(@QueryParam("filterSet") String filterSet) throws IOException, ClientException {
        // Starts from every non-folderish document, and each accepted filter adds an AND clause.
        // For {"filters":{"dc:subjects":"art","no:such":"x"}} the pattern gains " AND dc:subjects
        // = ?" and values becomes ["art"], because no:such fails the schema check below.
        StringBuilder pattern = new StringBuilder("SELECT * FROM Document WHERE ecm:mixinType <> 'Folderish'");
        List<Object> values = new ArrayList<Object>();
        JsonNode filters = filterSet == null ? null : JSON.readTree(filterSet).get("filters");
        for (Iterator<Map.Entry<String, JsonNode>> it = filters == null ? null : filters.fields(); it != null && it.hasNext();) {
            Map.Entry<String, JsonNode> filter = it.next();
            // A key must split into exactly a prefix and a field, so one with no colon, or with
            // two, is skipped.
            String[] name = filter.getKey().split(":");
            Schema schema = name.length == 2 ? NXSchema.getSchemaManager().getSchema(name[0]) : null;
            if (schema != null && schema.getField(name[1]) != null) {
                // The key enters the pattern verbatim only after the schema and field lookups have
                // both found it. The value enters only through the placeholder.
                pattern.append(" AND ").append(filter.getKey()).append(" = ?");
                values.add(filter.getValue().asText());
            }
        }
        // The values fill the ? marks in order. Each clause and its value are added in the same
        // loop step, so the nth value belongs to the nth clause.
        String query = new QueryModelDescriptor("searchCenter", pattern + " ORDER BY dc:title").getQuery(values.toArray());
        List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
        CoreSession session = Framework.getService(RepositoryManager.class).openSession("default");
        try {
            for (DocumentModel doc : session.query(query)) {
                Map<String, Object> record = new LinkedHashMap<String, Object>();
                record.put("id", doc.getId());
                record.put("type", doc.getType());
                record.put("url", "/documents/" + doc.getId());
                Map<String, Object> dublincore = new LinkedHashMap<String, Object>();
                dublincore.put("title", doc.getProperty("dublincore", "title"));
                dublincore.put("description", doc.getProperty("dublincore", "description"));
                record.put("dublincore", dublincore);
                records.add(record);
            }
        } finally {
            session.close();
        }
        return JSON.writeValueAsString(records);
    }

    /**
     * The entries of a directory as id and title (its label); with their parent when the
     * directory's schema has a parent field.
     */
    @GET
    @Path("vocabulary")
    public String getVocabulary(@QueryParam("directory") @DefaultValue("subject") String directory)
            throws IOException, ClientException {
        DirectoryService directories = Framework.getService(DirectoryService.class);
        // The schema name serves both as the prefix for reading entry properties and as the schema
        // checked for a parent field; for "subject" it is "vocabulary".
        String schema = directories.getDirectorySchema(directory);
        List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
        Session session = directories.open(directory);
        try {
            for (DocumentModel entry : session.getEntries()) {
                Map<String, Object> record = new LinkedHashMap<String, Object>();
                record.put("id", entry.getId());
                record.put("title", entry.getProperty(schema, "label"));
                // Flat directories yield only id and title, e.g. {"id":"art","title":"Art"}.
                if (NXSchema.getSchemaManager().getSchema(schema).getField("parent") != null) {
                    record.put("parent", entry.getProperty(schema, "parent"));
                }
                records.add(record);
            }
        } finally {
            session.close();
        }
        return JSON.writeValueAsString(records);
    }

    /**
     * Returns exactly what getVocabulary returns for the same directory. Hierarchy reaches the
     * client only through the parent field that method adds.
     */
    @GET
    @Path("hierarchicalVocabulary")
    public String getHierarchicalVocabulary(@QueryParam("directory") @DefaultValue("subject") String directory)
            throws IOException, ClientException {
        return getVocabulary(directory);
    }

    /**
     * The content of a document (its file:content), which the results link to.
     */
    @GET
    @Path("documents/{id}")
    public Response getDocument(@PathParam("id") String id) throws IOException, ClientException {
        CoreSession session = Framework.getService(RepositoryManager.class).openSession("default");
        try {
            Blob content = (Blob) session.getDocument(new IdRef(id)).getProperty("file", "content");
            if (content == null) {
                return Response.status(Response.Status.NOT_FOUND).build();
            }
            // The whole stream is read into memory inside the try, before finally closes the
            // session. A blob with no mime type is sent as application/octet-stream.
            return Response.ok(content.getStream().readAllBytes(),
                    content.getMimeType() != null ? content.getMimeType() : MediaType.APPLICATION_OCTET_STREAM).build();
        } finally {
            session.close();
        }
    }
}
