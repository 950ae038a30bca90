#!/usr/bin/env python3
"""Gradle-style (highest version wins, POM <dependencyManagement> entries act as constraints)
closure of Android libraries, read from Maven Central POMs.
Usage: closure.py [pin=g:a:v ...] [exclude=g:a ...] g:a:v ...
Prints g:a:v:packaging, every library before the libraries it depends on.
stderr: WANTS lines where a pin is lower than what some POM asks for, UNTYPED edges."""
import sys, urllib.request, re, xml.etree.ElementTree as ET, functools, os
R = os.environ.get("MAVEN_REPO", "https://repo.maven.apache.org/maven2")
NS = "{http://maven.apache.org/POM/4.0.0}"
CACHE = os.path.expanduser("~/.cache/pomcache"); os.makedirs(CACHE, exist_ok=True)
def fetch(url):
    p = os.path.join(CACHE, re.sub(r'[^A-Za-z0-9.]', '_', url))
    if os.path.exists(p): return open(p, 'rb').read()
    try: d = urllib.request.urlopen(url).read()
    except Exception: d = b''
    open(p, 'wb').write(d); return d
def vkey(v):
    out = []
    for x in re.split(r'[.\-]', v):
        out.append((3, int(x), '') if x.isdigit() else ((0 if re.match(r'(alpha|beta|rc|m|dev|eap)\d*', x, re.I) else 2), 0, x))
    return out + [(1, 0, '')]   # a release sorts after its pre-releases
def newer(a, b): return vkey(a) > vkey(b)
@functools.lru_cache(None)
def pom(g, a, v):
    d = fetch(f"{R}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom")
    if not d: return None
    t = ET.fromstring(d)
    def f(e, n):
        x = e.find(NS + n); return x.text.strip() if x is not None and x.text else None
    props = {}
    pe = t.find(NS+'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS,'')] = (c.text or '').strip()
    par = t.find(NS+'parent')
    props.setdefault('project.version', f(t,'version') or (f(par,'version') if par is not None else None))
    def sub(s):
        return None if s is None else re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    def deps(parent):
        out = []
        if parent is None: return out
        for d in parent:
            sc = f(d,'scope') or 'compile'
            if sc in ('test','provided','system','import'): continue
            if (f(d,'optional') or 'false') == 'true': continue
            ver = (sub(f(d,'version')) or '').strip('[]')
            out.append((f(d,'groupId'), f(d,'artifactId'), ver, f(d,'type') or 'jar'))
        return out
    dm = t.find(NS+'dependencyManagement')
    return (f(t, 'packaging') or 'jar', deps(t.find(NS+'dependencies')),
            deps(dm.find(NS+'dependencies')) if dm is not None else [])
EXCLUDE = set()   # g:a never taken (a stand-in or a newer artifact supplies it)
def closure(roots, pins):
    best, wants, untyped = {}, {}, set()
    todo = list(roots)
    def want(g, a, v):
        if v and (not wants.get((g,a)) or newer(v, wants[(g,a)])): wants[(g,a)] = v
    while True:
        while todo:
            g,a,v = todo.pop()
            want(g,a,v)
            k = (g,a)
            if k in pins: v = pins[k]
            if k in best and not newer(v, best[k]): continue
            best[k] = v
            p = pom(g,a,v)
            if p is None: print("MISSING POM", g,a,v, file=sys.stderr); continue
            for dg,da,dv,dt in p[1]:
                if not dv or (dg,da) in EXCLUDE: continue
                cp = pom(dg,da,pins.get((dg,da),dv))
                if cp and cp[0] == 'aar' and dt != 'aar': untyped.add((g,a,v,dg,da))
                todo.append((dg,da,dv))
        # constraints (dependencyManagement of members) bump members already present
        for (g,a),v in list(best.items()):
            p = pom(g,a,v)
            for cg,ca,cv,ct in (p[2] if p else []):
                if (cg,ca) in best and cv and newer(cv, best[(cg,ca)]) and (cg,ca) not in pins:
                    todo.append((cg,ca,cv))
                elif (cg,ca) in best and cv: want(cg,ca,cv)
        if not todo: break
    return best, wants, untyped
if __name__ == '__main__':
    pins, roots = {}, []
    for x in sys.argv[1:]:
        if x.startswith('exclude='):
            EXCLUDE.add(tuple(x[8:].split(':')))
        elif x.startswith('pin='):
            g,a,v = x[4:].split(':'); pins[(g,a)] = v
        else:
            roots.append(tuple(x.split(':')))
    best, wants, untyped = closure(roots, pins)
    # keep only what the final versions still reach (a superseded version may have pulled in more)
    reach, stack = set(), [(g,a) for g,a,v in roots]
    while stack:
        k = stack.pop()
        if k in reach or k not in best: continue
        reach.add(k)
        p = pom(k[0], k[1], best[k])
        stack += [(dg,da) for dg,da,dv,dt in (p[1] if p else []) if (dg,da) not in EXCLUDE]
    for k in list(best):
        if k not in reach: print(f"DROPPED {k[0]}:{k[1]}:{best[k]} (only a superseded version needed it)", file=sys.stderr); del best[k]
    order, state = [], {}
    def visit(k):
        if state.get(k): return
        state[k] = 1
        p = pom(k[0], k[1], best[k])
        for dg,da,dv,dt in (p[1] if p else []):
            if (dg,da) in best: visit((dg,da))
        order.append(k)
    for g,a,v in roots: visit((g,a))
    for k in sorted(best): visit(k)
    for (g,a) in reversed(order):
        v = best[(g,a)]; p = pom(g,a,v)
        print(f"{g}:{a}:{v}:{p[0] if p else '?'}")
    for k,v in sorted(best.items()):
        if k in wants and newer(wants[k], v): print(f"WANTS {k[0]}:{k[1]}:{wants[k]} (pinned {v})", file=sys.stderr)
    for u in sorted(untyped): print("UNTYPED", ":".join(u[:3]), "->", ":".join(u[3:]), file=sys.stderr)
