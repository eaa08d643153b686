#!/usr/bin/env python3
"""Stand-in for the app's own catalog server, which can't be had: it answers the addresses that
the store, the wallpaper screens, the content tools and the converter name, from the data folder
beside it, over HTTPS with its own certificate (cert.pem, trusted through truststore.p12).

A request's host picks data/HOST/ and its path a file there. A file is served as it is; PATH.json
is an answer whose list (its first list of objects) is filtered by each query parameter that names
an item field (category, lang, ...; an empty one asks for any) and paged by limit (or count) and
offset, or by page (20 to a page, with has_more set where the answer has it). A POST whose JSON
names one id (as {"theme_id": ID}) to a counter (a PATH.json holding downloadCount) counts a
download of that item; the counts are added to its downloadCount in every list.

    python3 server.py [--host 127.0.0.1] [--port 443] [--exit-with-stdin]

The JVM reaches it through its host mapping (the hosts file beside this one); port 443 needs root.
With --exit-with-stdin it stops when its standard input closes, as when the test that started it
ends.
"""
import argparse
import json
import os
import ssl
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, "data")
TYPES = {".json": "application/json", ".png": "image/png", ".ttf": "font/ttf", ".wav": "audio/wav",
         ".zip": "application/zip", ".xml": "text/xml", ".gltf": "model/gltf+json", ".mp4": "video/mp4"}
PAGE_SIZE = 20
PAGING = ("limit", "count", "offset", "page")
counts = {}
counts_lock = threading.Lock()


def counted(item):
    """The item with the downloads counted here added to its own count (a number or its text)."""
    extra = counts.get(item.get("id"), 0)
    if not extra or "downloadCount" not in item:
        return item
    item = dict(item)
    total = int(item["downloadCount"]) + extra
    item["downloadCount"] = str(total) if isinstance(item["downloadCount"], str) else total
    return item


def answer(doc, query):
    """The answer with its list filtered by the query's item fields and paged as asked."""
    if not isinstance(doc, dict):
        return doc
    key = next((k for k, v in doc.items() if isinstance(v, list) and v and isinstance(v[0], dict)), None)
    if key is None:
        return doc
    items = doc[key]
    for name, value in query.items():
        if value and name not in PAGING and any(name in item for item in items):
            items = [item for item in items if str(item.get(name, "")).lower() == value.lower()]
    if "page" in query:
        offset, limit = (int(query["page"]) - 1) * PAGE_SIZE, PAGE_SIZE
    else:
        offset, limit = int(query.get("offset", 0)), int(query.get("limit", query.get("count", len(items))))
    doc = dict(doc)
    doc[key] = [counted(item) for item in items[max(offset, 0):max(offset, 0) + limit]]
    if "has_more" in doc:
        doc["has_more"] = offset + limit < len(items)
    return doc


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def target(self):
        """The data file of the request's host and path (None outside the data folder), and the query."""
        url = urlsplit(self.path)
        host = (self.headers.get("Host") or "").split(":")[0].lower()
        root = os.path.join(DATA, host)
        path = os.path.normpath(os.path.join(root, unquote(url.path).lstrip("/")))
        inside = host and not host.startswith(".") and path.startswith(root + os.sep)
        return (path if inside else None), dict(parse_qsl(url.query))

    def send(self, status, body, kind="application/json"):
        if isinstance(body, (dict, list)):
            body = json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def do_GET(self):
        path, query = self.target()
        if path and os.path.isfile(path):
            with open(path, "rb") as f:
                self.send(200, f.read(), TYPES.get(os.path.splitext(path)[1], "application/octet-stream"))
        elif path and os.path.isfile(path + ".json"):
            with open(path + ".json", encoding="utf-8") as f:
                doc = json.load(f)
            try:
                self.send(200, answer(doc, query))
            except ValueError:
                self.send(400, {"success": False, "error": "bad paging"})
        else:
            self.send(404, {"success": False, "error": "not found"})

    do_HEAD = do_GET

    def do_POST(self):
        path, _ = self.target()
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if not path or not os.path.isfile(path + ".json"):
            self.send(404, {"success": False, "error": "not found"})
            return
        with open(path + ".json", encoding="utf-8") as f:
            doc = json.load(f)
        try:
            ids = [v for v in json.loads(body or b"{}").values() if isinstance(v, str)]
        except ValueError:
            ids = []
        if "downloadCount" not in doc or len(ids) != 1:
            self.send(400, {"success": False, "error": "one id expected"})
            return
        with counts_lock:
            counts[ids[0]] = counts.get(ids[0], 0) + 1
            doc["downloadCount"] = counts[ids[0]]
        self.send(200, doc)


def main():
    parser = argparse.ArgumentParser(description="The catalog server stand-in.")
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=443)
    parser.add_argument("--exit-with-stdin", action="store_true")
    args = parser.parse_args()
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(HERE, "cert.pem"), os.path.join(HERE, "key.pem"))
    server.socket = context.wrap_socket(server.socket, server_side=True)
    if args.exit_with_stdin:
        threading.Thread(target=lambda: (sys.stdin.buffer.read(), os._exit(0)), daemon=True).start()
    print("catalog server stand-in on https://%s:%d" % (args.host, args.port), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
