/*
 * Stand-in for Query of Firebase Firestore, which no registry serves: the documents of one
 * collection of the in-process store that pass equality and greater-than filters on field paths,
 * in orderBy order (then by document id), after a startAfter cursor, up to a limit. A field used
 * in a filter or orderBy must be present; range filters match values of their own type only.
 */
package com.google.firebase.firestore;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Gives the documents of one collection of the in-memory store, filtered, ordered and paged as in
 * Firestore, but get() and listeners answer at once from memory. Nothing checks for a composite
 * index, which Firestore's server demands for some mixes of filters and orderBy.
 */
public class Query {

    public enum Direction {ASCENDING, DESCENDING}

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;
    @Nullable
    private final Object[] startAfter;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.emptyList(), Collections.emptyList(), -1, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders,
                  long limit, @Nullable Object[] startAfter) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    @NonNull
    public Query whereEqualTo(@NonNull FieldPath fieldPath, @Nullable Object value) {
        return withFilter(new Filter(fieldPath, false, DocumentMapper.toStored(value)));
    }

    @NonNull
    public Query whereGreaterThan(@NonNull FieldPath fieldPath, @NonNull Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Invalid Query. Null supports only equality comparisons.");
        }
        return withFilter(new Filter(fieldPath, true, DocumentMapper.toStored(value)));
    }

    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        List<Order> more = new ArrayList<>(orders);
        more.add(new Order(FieldPath.fromDotted(field), direction));
        return new Query(firestore, collectionPath, filters, more, limit, startAfter);
    }

    @NonNull
    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, filters, orders, limit, startAfter);
    }

    /** Starts after the document whose orderBy fields hold these values. */
    @NonNull
    public Query startAfter(Object... fieldValues) {
        if (fieldValues.length > orders.size()) {
            throw new IllegalArgumentException("Too many arguments provided to startAfter(). The number of arguments must be less than or equal to the number of orderBy() clauses.");
        }
        Object[] cursor = new Object[fieldValues.length];
        for (int i = 0; i < fieldValues.length; i++) {
            cursor[i] = DocumentMapper.toStored(fieldValues[i]);
        }
        return new Query(firestore, collectionPath, filters, orders, limit, cursor);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents;
        synchronized (firestore) {
            documents = run();
        }
        // Returns a Task that is already finished, with every document reported as ADDED;
        // Firestore's get finishes only after the read is answered.
        return Tasks.forResult(new QuerySnapshot(documents, changes(Collections.emptyList(), documents)));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        QueryListener registration = new QueryListener(listener);
        firestore.listeners.add(registration);
        registration.refresh(true);
        return registration;
    }

    /** As addSnapshotListener, removed when {@code activity} stops. */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull Activity activity,
                                                    @NonNull EventListener<QuerySnapshot> listener) {
        return ActivityScope.bind(activity, addSnapshotListener(listener));
    }

    private Query withFilter(Filter filter) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(firestore, collectionPath, more, orders, limit, startAfter);
    }

    /** The matching documents in order; call with the store's lock held. */
    @SuppressWarnings("unchecked")
    private List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> matches = new ArrayList<>();
        CollectionReference collection = new CollectionReference(firestore, collectionPath);
        for (String path : FirebaseFirestore.childPaths(firestore.documents, collectionPath)) {
            Map<String, Object> data = firestore.documents.get(path);
            if (matches(data)) {
                DocumentReference reference = collection.document(path.substring(collectionPath.length() + 1));
                matches.add(new QueryDocumentSnapshot(reference, (Map<String, Object>) DocumentMapper.copy(data)));
            }
        }
        Collections.sort(matches, this::compareDocuments);
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (QueryDocumentSnapshot document : matches) {
            if (startAfter != null && compareToCursor(document) <= 0) {
                continue;
            }
            if (limit >= 0 && result.size() >= limit) {
                break;
            }
            result.add(document);
        }
        return result;
    }

    private boolean matches(Map<String, Object> data) {
        for (Filter filter : filters) {
            Object value = DocumentMapper.getPath(data, filter.path);
            if (value == DocumentMapper.MISSING) {
                return false;
            }
            if (filter.greaterThan) {
                if (!DocumentMapper.sameType(value, filter.value) || DocumentMapper.compare(value, filter.value) <= 0) {
                    return false;
                }
            } else if (!DocumentMapper.sameType(value, filter.value) || DocumentMapper.compare(value, filter.value) != 0) {
                return false;
            }
        }
        for (Order order : orders) {
            if (DocumentMapper.getPath(data, order.path) == DocumentMapper.MISSING) {
                return false;
            }
        }
        return true;
    }

    private int compareDocuments(DocumentSnapshot a, DocumentSnapshot b) {
        for (Order order : orders) {
            int result = DocumentMapper.compare(DocumentMapper.getPath(a.data, order.path),
                    DocumentMapper.getPath(b.data, order.path));
            if (result != 0) {
                return order.direction == Direction.DESCENDING ? -result : result;
            }
        }
        int byId = a.getId().compareTo(b.getId());
        boolean descending = !orders.isEmpty() && orders.get(orders.size() - 1).direction == Direction.DESCENDING;
        return descending ? -byId : byId;
    }

    /** Negative, zero or positive as the document comes before, at or after the cursor. */
    private int compareToCursor(DocumentSnapshot document) {
        for (int i = 0; i < startAfter.length; i++) {
            Order order = orders.get(i);
            int result = DocumentMapper.compare(DocumentMapper.getPath(document.data, order.path), startAfter[i]);
            if (result != 0) {
                return order.direction == Direction.DESCENDING ? -result : result;
            }
        }
        return 0;
    }

    /** What changed from {@code before} to {@code after}: removals, then additions and modifications. */
    static List<DocumentChange> changes(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> after) {
        Map<String, Integer> oldIndexes = new HashMap<>();
        for (int i = 0; i < before.size(); i++) {
            oldIndexes.put(before.get(i).getId(), i);
        }
        Map<String, Integer> newIndexes = new HashMap<>();
        for (int i = 0; i < after.size(); i++) {
            newIndexes.put(after.get(i).getId(), i);
        }
        List<DocumentChange> changes = new ArrayList<>();
        // Indexes here are plain positions in the whole before and after lists. Firestore's
        // oldIndex instead counts within the list as left by the changes already listed. So
        // removing the first two of three documents gives old indexes 0 and 1 here, but 0 and 0 in
        // Firestore.
        for (int i = 0; i < before.size(); i++) {
            if (!newIndexes.containsKey(before.get(i).getId())) {
                changes.add(new DocumentChange(before.get(i), DocumentChange.Type.REMOVED, i, -1));
            }
        }
        for (int i = 0; i < after.size(); i++) {
            QueryDocumentSnapshot document = after.get(i);
            Integer oldIndex = oldIndexes.get(document.getId());
            if (oldIndex == null) {
                changes.add(new DocumentChange(document, DocumentChange.Type.ADDED, -1, i));
            } else if (!Objects.equals(before.get(oldIndex).data, document.data)) {
                changes.add(new DocumentChange(document, DocumentChange.Type.MODIFIED, oldIndex, i));
            }
        }
        return changes;
    }

    private static final class Filter {
        final FieldPath path;
        final boolean greaterThan;
        final Object value;

        Filter(FieldPath path, boolean greaterThan, Object value) {
            this.path = path;
            this.greaterThan = greaterThan;
            this.value = value;
        }
    }

    private static final class Order {
        final FieldPath path;
        final Direction direction;

        Order(FieldPath path, Direction direction) {
            this.path = path;
            this.direction = direction;
        }
    }

    private final class QueryListener extends FirebaseFirestore.SnapshotListener {
        private final EventListener<QuerySnapshot> listener;
        private List<QueryDocumentSnapshot> last = Collections.emptyList();

        QueryListener(EventListener<QuerySnapshot> listener) {
            this.listener = listener;
        }

        @Override
        void refresh(boolean first) {
            final QuerySnapshot snapshot;
            synchronized (firestore) {
                List<QueryDocumentSnapshot> now = run();
                List<DocumentChange> changes = changes(last, now);
                if (!first && changes.isEmpty()) {
                    return;
                }
                last = now;
                snapshot = new QuerySnapshot(now, changes);
            }
            firestore.mainHandler.post(() -> {
                if (!removed) {
                    listener.onEvent(snapshot, null);
                }
            });
        }
    }
}
